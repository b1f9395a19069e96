/*
 * Turns a raw response string into a bean through a fixed pipeline that subclasses fill in. parse
 * rejects empty or non-JSON text, then asks checkResponse whether the payload reports success. On
 * success, extractBody picks out the part to read and parseBean builds the bean. Each failure maps
 * to its own exception type, and checkResponse may record an error code and message for callers to
 * read afterwards.
 */
package app.parser;

import android.text.TextUtils;

import com.zenromex.login.network.volley.exception.DataIsErrException;
import com.zenromex.login.network.volley.exception.DataIsNullException;
import com.zenromex.login.network.volley.exception.DataNoUpdateException;
import com.zenromex.login.network.volley.exception.JsonCanNotParseException;
import com.zenromex.login.network.volley.exception.ParseException;
import com.zenromex.login.network.volley.exception.TokenLoseException;

import org.json.JSONException;
import org.json.JSONObject;

import a0.Logger2;
import app.model.Bean;

public abstract class AbstractResponseParser<T extends Bean, D> extends JsonHelper {

    private int type;
    private String errorMessage;
    private int errorCode;
    protected Class<T> beanClass;

    public AbstractResponseParser(int type) {
        this.type = type;
    }

    /**
     * 解析JSON返回Bean
     **/
    public T parse(String response) throws DataIsNullException, DataIsErrException,
            TokenLoseException, ParseException,
            JsonCanNotParseException, DataNoUpdateException {
        Logger2.log("YDD response== " + response);
        // TextUtils.isEmpty covers both null and empty text, so either fails here as
        // DataIsNullException.
        if (TextUtils.isEmpty(response)) {
            throw new DataIsNullException();
        }
        // only checks that the response is valid JSON
        try {
            new JSONObject(response);
        } catch (JSONException e) {
            // A failure here becomes DataIsErrException, so subclasses can rely on the text being
            // JSON.
            throw new DataIsErrException();
        }
        // checkResponse runs before extractBody, so subclasses may set state here (a status, an
        // error code) that extractBody then reads.
        boolean isSuccess = checkResponse(response);
        if (isSuccess) {
            D json;
            try {
                json = extractBody(response);
            } catch (Exception e) {
                throw new DataIsErrException();
            }
            // A null body, such as a missing section, is reported as ParseException rather than
            // DataIsErrException.
            if (json == null) {
                throw new ParseException();
            }
            try {
                return parseBean(json);
            } catch (Exception e) {
                // Any exception thrown by a subclass's parseBean is printed and reported as
                // ParseException.
                e.printStackTrace();
                throw new ParseException();
            }
        } else {
            // With the default isJsonParseable every failed check ends in
            // JsonCanNotParseException; a subclass returns false to get DataNoUpdateException
            // instead.
            if (isJsonParseable()) {
                throw new JsonCanNotParseException();
            }
            throw new DataNoUpdateException();
        }
    }

    public void setBeanClass(Class<T> mClass) {
        beanClass = mClass;
    }


    protected abstract boolean checkResponse(String response);

    protected abstract T parseBean(D json) throws Exception;


    protected abstract D extractBody(String response) throws Exception;

    public boolean isJsonParseable() {
        return true;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    protected void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    protected void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
