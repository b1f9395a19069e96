/*
 * Holds a public intent-action constant, three int message codes numbered 0 to 2 and five Object
 * fields of mixed visibility, alongside three doSomething methods with empty bodies.
 */
package com.letv.lesophoneclient.codestyle;

public class SampleCode {

    public static final String ACTION_MAIN = "android.intent.action.MAIN";

    private static final int MSG_AUTH_NONE = 0;
    private static final int MSG_AUTH_SUCCESS = 1;
    private static final int MSG_AUTH_FAILED = 2;
    protected Object mObject0;
    private Object mObject1;
    private Object mObject2;
    private Object mObject3;
    private Object mObject4;

    public void doSomething(int i, float f, String s) {

        }

    protected void doSomething() {

        }

    private void doSomethingInternal(int j, float fl) {

        }
}
