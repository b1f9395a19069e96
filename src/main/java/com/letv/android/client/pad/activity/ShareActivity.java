package com.letv.android.client.pad.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.weibo.LetvRenrenShare;
import com.letv.android.client.pad.weibo.LetvSinaShare;
import com.letv.android.client.pad.weibo.LetvStarShare;
import com.letv.android.client.pad.weibo.LetvTencentQzoneShare;
import com.letv.star.LetvStarListener;
import com.renren.api.connect.android.common.AbstractRequestListener;
import com.renren.api.connect.android.exception.RenrenError;
import com.renren.api.connect.android.photos.PhotoUploadResponseBean;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 编辑分享内容并发送：type 1 新浪微博，3 人人网，4 打卡，5 QQ空间
 */
public class ShareActivity extends Activity {
	public static final int TYPE_SINA = 1;
	public static final int TYPE_RENREN = 3;
	public static final int TYPE_LETVSTAR = 4;
	public static final int TYPE_QZONE = 5;

	private int type;
	private Album album;
	private EditText editContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_edit_page);
		type = getIntent().getIntExtra("type", 0);
		album = getIntent().getParcelableExtra("album");
		editContent = (EditText) findViewById(R.id.share_edit_content);
		if (album != null) {
			editContent.setText(album.getTitle());
		}
		Button btnSend = (Button) findViewById(R.id.share_btn_send);
		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send(editContent.getText().toString());
			}
		});
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void send(String text) {
		if (type == TYPE_RENREN) {
			LetvRenrenShare.share(this, text, album.getIcon(), new AbstractRequestListener<PhotoUploadResponseBean>() {
				@Override
				public void onComplete(PhotoUploadResponseBean bean) {
					showResult(true);
				}

				@Override
				public void onRenrenError(RenrenError renrenError) {
					showResult(false);
				}

				@Override
				public void onFault(Throwable fault) {
					showResult(false);
				}
			});
		} else if (type == TYPE_SINA) {
			LetvSinaShare.share(this, text, new WbShareCallback() {
				@Override
				public void onComplete() {
					showResult(true);
				}

				@Override
				public void onError(com.sina.weibo.sdk.common.UiError error) {
					showResult(false);
				}

				@Override
				public void onCancel() {
				}
			});
		} else if (type == TYPE_QZONE) {
			LetvTencentQzoneShare.share(this, text, album, new IUiListener() {
				@Override
				public void onComplete(Object response) {
					showResult(true);
				}

				@Override
				public void onError(UiError error) {
					showResult(false);
				}

				@Override
				public void onCancel() {
				}
			});
		} else if (type == TYPE_LETVSTAR) {
			LetvStarShare.share(this, text, album, new LetvStarListener() {
				@Override
				public void onComplete() {
					showResult(true);
				}

				@Override
				public void onFail(String str) {
					showResult(false);
				}

				@Override
				public void onErr(String msg) {
					showResult(false);
				}
			});
		}
	}

	private void showResult(final boolean ok) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(ShareActivity.this, ok ? R.string.shareactivity_lestar_ok
						: R.string.shareactivity_lestar_fail, Toast.LENGTH_SHORT).show();
				if (ok) {
					finish();
				}
			}
		});
	}
}
