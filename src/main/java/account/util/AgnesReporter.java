/*
 * Sends click analytics events through the shared Agnes instance, always under the same app name
 * and the same fixed version string. reportEvent and reportEventWithProps attach the event to a
 * widget for the given page. reportKeyValue writes a log line first, attaches the event to the app
 * itself, and turns on the tracker's log output after reporting.
 */
package account.util;

import common.Logger2;

import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.agnes.App;
import com.letv.tracker2.agnes.Event;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Operation;

public class AgnesReporter {

	public static void reportEvent(String page, EventType eventType, String key) {
		Agnes agnes = Agnes.getInstance();
		App app = agnes.getApp("LeLoginSDK");
		Event event = app.createWidget(page).createEvent(eventType);
		app.getVersion().setVersion("2.8");
		// The key is stored as its own value, so the property only records that this key occurred.
		event.addProp(key, key);
		event.setOperationMethod(Operation.Click);
		agnes.report(event);
	}
	
	public static void reportEventWithProps(String page, EventType eventType,
			String key, String value) {
		Agnes agnes = Agnes.getInstance();
		App app = agnes.getApp("LeLoginSDK");
		Event event = app.createWidget(page).createEvent(eventType);
		app.getVersion().setVersion("2.8");
		event.addProp(key, value);
		event.setOperationMethod(Operation.Click);
		agnes.report(event);
	}
	
	public static void reportKeyValue(String value)
	{
		Logger2.logTagged("statistics(loginsdk)", "数据上报：key==" + value + ";value==" + value);
		
		Agnes agnes = Agnes.getInstance();
		App app = agnes.getApp("LeLoginSDK");
		app.getVersion().setVersion("2.8");
		Event event = app.createEvent(EventType.Click);
		event.addProp(value, value);
		agnes.report(event);
		
		// Runs after report on every call, so the event of the first call is sent before this
		// switch has ever been made.
		Agnes.getInstance().getConfig().enableLog();
	}
}
