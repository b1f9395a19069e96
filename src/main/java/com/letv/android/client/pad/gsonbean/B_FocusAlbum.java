package com.letv.android.client.pad.gsonbean;

import java.util.List;

public class B_FocusAlbum implements A_LetvGsonBean {
}
