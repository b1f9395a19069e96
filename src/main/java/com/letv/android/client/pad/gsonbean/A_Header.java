package com.letv.android.client.pad.gsonbean;

import java.util.List;

public class A_Header implements A_LetvGsonBean {
}
