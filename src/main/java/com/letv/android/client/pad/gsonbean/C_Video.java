package com.letv.android.client.pad.gsonbean;

import java.util.List;

public class C_Video implements A_LetvGsonBean {
}
