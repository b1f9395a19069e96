/*
 * Registers message-bus tasks that forward login and account events to the login state manager and
 * to the points and discount tasks. The events are login success, login result handling, logout, a
 * logout broadcast, adding points for an action and requesting a continue discount. None of the
 * tasks returns a response. The first four use the message as given, while 1915 and 1916 first
 * check for a message and a context.
 */
package com.letv.android.client.overall;

import com.letv.android.client.task.AddPointsTask;
import com.letv.android.client.task.ContinueDiscountTask;
import com.letv.core.api.UserCenterApi;
import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.messagebus.task.LeMessageTask.TaskRunnable;

import app.home.LoginStateManager;

import app.syrenex.LoginParams;

public class UserLoginRelatedControllerStatic implements StaticInterface{
	static {
		LeMessageManager.getInstance().registerTask(new LeMessageTask(1906, new TaskRunnable() {
			@Override
			public LeResponseMessage run(LeMessage message) {
				// The data must be a LoginParams, since it is cast directly; its user name and
				// login type are passed on together with the sender's context.
				LoginParams params = (LoginParams) message.getData();
				LoginStateManager.getInstance().onLoginSuccess(message.getContext(), params.userName, params.loginType);
				return null;
			}
		}));
		
		LeMessageManager.getInstance().registerTask(new LeMessageTask(1922, new TaskRunnable() {
			@Override
			public LeResponseMessage run(LeMessage message) {
				LoginParams params = (LoginParams) message.getData();
				LoginStateManager.getInstance().handleLoginResult(params.loginType);
				return null;
			}
		}));
		
		LeMessageManager.getInstance().registerTask(new LeMessageTask(1912, new TaskRunnable() {
					@Override
					public LeResponseMessage run(LeMessage message) {
						LoginStateManager.getInstance().logout(message.getContext());
						return null;
						}
		}));
		
		LeMessageManager.getInstance().registerTask(new LeMessageTask(1914, new TaskRunnable() {
					@Override
					public LeResponseMessage run(LeMessage message) {
						// Sends the broadcast with the fixed action string "logout_success", using
						// the sender's context.
						LoginStateManager.getInstance().sendLoginOrOutBroadcast("logout_success", message.getContext());
						return null;
						}
		}));

		LeMessageManager.getInstance().registerTask(new LeMessageTask(1915,
				new TaskRunnable() {
					@Override
					public LeResponseMessage run(LeMessage message) {
						// The data must be a POINT_ADD_ACTION value. A missing message, a missing
						// context or a wrong payload type ends the task without sending a request.
						if (message == null || message.getContext() == null || !LeMessage.checkMessageValidity(message, UserCenterApi.POINT_ADD_ACTION.class))
							return null;
						AddPointsTask.getInstance().requestAddPoints(message.getContext(), (UserCenterApi.POINT_ADD_ACTION) message.getData());
						return null;
					}
				}));

		LeMessageManager.getInstance().registerTask(new LeMessageTask(1916,
				new TaskRunnable() {
					@Override
					public LeResponseMessage run(LeMessage message) {
						if (message == null || message.getContext() == null )
							return null;
						ContinueDiscountTask.getInstance().requestContinueDiscount(message.getContext());
						return null;
					}
				}));

	}
}
