/*
 * Runs a cashier screen for foreign-currency orders. It shows the order number, date and price,
 * lists the order's pay modes, and sends the chosen mode to AbroadPayActivity. When that activity
 * returns result code 16, the fragment polls the order state every two seconds or more until the
 * order succeeds, fails or times out, then shows a status dialog or reports the outcome through
 * LePay. The list adapter writes the selected mode into mPaymodes, and the continue button reads
 * it. taskAlive and mTime control the polling loop, and all labels come from the wordZH array that
 * onCreate loads.
 */
package com.letv.lepaysdk.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePay;
import com.letv.lepaysdk.activity.AbroadPayActivity;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.Result.ResultConstant;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.LePaySDKException;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.BitmapUtils;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.StringUtil;
import com.letv.lepaysdk.utils.ThreadUtil;
import com.letv.lepaysdk.view.LePayActionBar;
import com.letv.lepaysdk.view.LePayCustomDialog;
import com.letv.lepaysdk.view.MProgressDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AbroadCashierFragment extends BaseFragment {
	private ProgressBar pb_progress;
	private Button btn_continue;

	private Dialog mLoadingDialog;
	private Dialog mTipDialog;



	/**
	 * Polling deadline in milliseconds. initView sets it from the config and loopCheck compares it
	 * against the time elapsed since mTime.
	 */
	private long TIME_LIMITE;
	/**
	 * Start time of the current polling run. onActivityResult resets it to the current time when
	 * result code 16 arrives.
	 */
	private long mTime;
	/**
	 * Controls polling: loopCheck returns at once while this is false. onActivityResult and
	 * onDestroy clear it, which stops the next round but not a query that is already running.
	 */
	private boolean taskAlive;

	private Context context;

	public static final String  titleTAG = "titleTAG";
	
	 /**
	  * Localized UI strings from the array resource loaded in onCreate, read by index through
	  * getStringByLang. For example, 0 is the title, 4 and 5 are the idle and busy button labels,
	  * 6 and 7 are for failure, 8 and 9 for success, and 14 for cancel.
	  */
	 private String[] wordZH;
	
	
	
	/**
	 * Formats the current time with the given pattern in the English locale. A null or empty
	 * pattern returns an empty string instead of building a formatter.
	 */
	private String getCurrentDate(String format) {
		if (TextUtils.isEmpty(format))
			return "";
		return new SimpleDateFormat(format ,Locale.ENGLISH).format(new Date());
	}

	
	 /**
	  * Toggles the modal loading dialog and the progress bar together; the dialog is dismissed
	  * only if it is showing. The button label follows: isCheck always selects entry 12, otherwise
	  * entry 5 while loading and entry 4 when idle. For example, showLoading(false, true) after a
	  * successful check hides both indicators and shows entry 12.
	  */
	 private void showLoading(boolean isShow, boolean isCheck) {
			if (isShow) {
				mLoadingDialog.show();
			} else {
				if (mLoadingDialog.isShowing()) {
					mLoadingDialog.dismiss();
				}
			}
			pb_progress.setVisibility(isShow ? View.VISIBLE : View.GONE);
			if (isCheck) {
				btn_continue.setText(getStringByLang(12));
			} else {
				btn_continue.setText(getStringByLang(isShow ? 5 : 4));
			}
		}
	 
	 /**
	  * Builds a one-off result dialog from the lepay_pay_status layout and shows it at once.
	  * status, statusDes and btnText fill its three text views. The icon and the button behaviour
	  * depend on ePayStatus.
	  */
	 private void showStatusDialog(final ELePayState ePayStatus, String status, String statusDes, String btnText) {
			View view = View.inflate(context,
					ResourceUtil.getLayoutResource(context, "lepay_pay_status"), null);
			ImageView ivIcon = (ImageView) view.findViewById(ResourceUtil.getIdResource(context,"lepay_state_icon"));
			TextView  tvStatus = (TextView) view.findViewById(ResourceUtil.getIdResource(context,"lepay_tv_state"));
			TextView  tvStatusDes = (TextView) view.findViewById(ResourceUtil.getIdResource(context,"lepay_tv_stateDes"));
			TextView  tvButton = (TextView) view.findViewById(ResourceUtil.getIdResource(context,"lepay_tv_ok"));
			tvStatus.setText(status);
			tvStatusDes.setText(statusDes);
			tvButton.setText(btnText);
			
			switch (ePayStatus) {
			case OK:
				// For OK, the caller's statusDes is replaced by entry 13 combined with the order
				// price through StringUtil.textSpan1.
				tvStatusDes.setText(StringUtil.textSpan1(context, getStringByLang(13), mTradeInfo.getPrice(),"", null));
				ivIcon.setImageResource(ResourceUtil.getDrawableResource(context, "lepay_icon_chenggong"));
				
				break;
			case CANCEL:
				ivIcon.setImageResource(ResourceUtil.getDrawableResource(context, "lepay_icon_shibai"));

				break;
			case FAILT:
				ivIcon.setImageResource(ResourceUtil.getDrawableResource(context, "lepay_icon_shibai"));
				break;
			case WAITTING:
				ivIcon.setImageResource(ResourceUtil.getDrawableResource(context, "lepay_icon_shibai"));
				break;
				
			case PAYED:
				ivIcon.setImageResource(ResourceUtil.getDrawableResource(context, "lepay_icon_chenggong"));
				
				break;
			default:
				break;
			}
			LePayCustomDialog.Builder builder = new LePayCustomDialog.Builder(context);
	        // Close path: it always broadcasts the state first. Only OK and PAYED then report to
	        // LePay and finish the host activity with RESULT_OK. The cast requires context to be
	        // an Activity, which onCreate ensures by taking getActivity().
	        builder.setOnCloseListener(new LePayCustomDialog.Builder.OnCloseListener() {
				
				@Override
				public void onClick() {
                     sendEStatus(ePayStatus);
                    if(ePayStatus == ELePayState.OK|| ePayStatus==ELePayState.PAYED){
                    	
                    	LePay.getInstance(context.getApplicationContext()).finishPay(contextKey, ePayStatus, mTradeInfo.getPrice());
                		((Activity) context).setResult(Activity.RESULT_OK);
                		((Activity) context).finish();
                    }
					
				}
			});
			builder.setContentView(view);
			final LePayCustomDialog jcDialog = builder.create();
			// Button path, which sends no broadcast. OK reports the result and finishes with
			// RESULT_OK. CANCEL falls through to FAILT and only dismisses. WAITTING falls through
			// to PAYED, which reports the given state and finishes without setting a result.
			tvButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					switch (ePayStatus) {
					case OK:
						jcDialog.dismiss();
						LePay.getInstance(context.getApplicationContext()).finishPay(contextKey, ePayStatus, mTradeInfo.getPrice());
						((Activity) context).setResult(Activity.RESULT_OK);
						((Activity) context).finish();
						break;
					case CANCEL:
						jcDialog.dismiss();
					case FAILT:
						jcDialog.dismiss();

						break;
					case WAITTING:
						jcDialog.dismiss();
					case PAYED:
						jcDialog.dismiss();
						LePay.getInstance(context.getApplicationContext()).finishPay(contextKey, ePayStatus, mTradeInfo.getPrice());
					((Activity) context).finish();
						break;
					default:
						break;
					}
					
					
				}
			});

			// A touch outside cannot dismiss the dialog, so it closes only through the button or
			// the close listener.
			jcDialog.setCanceledOnTouchOutside(false);
			builder.getTv_Title().setVisibility(View.GONE);
			jcDialog.show();
		}

	/**
	 * Binds the order summary, pay-mode list, action bar and continue button, then applies the
	 * skin colors. It relies on context and wordZH, which onCreate sets.
	 */
	@Override
	public void initView() {
		super.initView();
		int waitTime = config.mWatingTime;
		// The configured wait is in seconds, and only values above 1 are used. For example, 30
		// gives 30000 ms, while 0 or 1 falls back to 20000 ms.
		if(waitTime > 1){
			TIME_LIMITE = waitTime * 1000L;
		}else{
			TIME_LIMITE = 20000;
		}
		pb_progress = (ProgressBar) findViewById(ResourceUtil.getIdResource(context, "pb_progress"));
		ListView lv_pay_type = (ListView) findViewById(ResourceUtil.getIdResource(context, "lv_pay_type"));
		TextView billIDTitleTV = (TextView) findViewById(ResourceUtil.getIdResource(context, "")); 
		TextView billDateTitleTV = (TextView) findViewById(ResourceUtil.getIdResource(context, "tv_tip_order_date")); 
		TextView bottomPriceTV = (TextView) findViewById(ResourceUtil.getIdResource(context, ""));           
		TextView priceTV = (TextView) findViewById(ResourceUtil.getIdResource(context, "tv_price"));
		TextView priceNoTV = (TextView) findViewById(ResourceUtil.getIdResource(context, "tv_price_no"));

		TextView tv_order_id = (TextView) findViewById(ResourceUtil.getIdResource(context, "tv_order_id"));
		TextView tv_order_date = (TextView) findViewById(ResourceUtil.getIdResource(context, "tv_order_date"));
	
		
		// The order-id label shows the trade info's merchant number, and the date label shows its
		// order time, both as given.
		tv_order_id.setText(mTradeInfo.getMerchant_no());
		tv_order_date.setText(mTradeInfo.getOrder_time());
		
		
		btn_continue = (Button) findViewById(ResourceUtil.getIdResource(context, "btn_continue"));


		lv_pay_type.setAdapter(new PayTypeAdapter());
		
		String price = mTradeInfo.getPrice();

		// The currency symbol and the amount go into separate views; an empty or null price is
		// shown as "0.00".
		priceTV.setText(mTradeInfo.getCurrency_symbol()+" ");
		priceNoTV.setText((TextUtils.isEmpty(price) ? "0.00" : price));
		
		btn_continue.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The button is disabled for one second after each tap so that repeated taps
				// cannot launch the payment activity twice.
				btn_continue.setClickable(false);
				new Handler().postDelayed(new Runnable() {
					public void run() {
						btn_continue.setClickable(true);
					}
				}, 1000);
				// mPaymodes is assigned only by a row checkbox listener in PayTypeAdapter, so it
				// stays null until some row's box becomes checked.
				if (mPaymodes == null) {
					Toast.makeText(context, "choose pay type!", Toast.LENGTH_SHORT).show();
					return;
				}
				// The mode, the trade info, the title (entry 0) and mETypeCY are passed under
				// fixed extra keys. onActivityResult handles the result without checking request
				// code 6.
				Intent intent = new Intent(context,AbroadPayActivity.class);
				intent.putExtra("PaymodesTAG", mPaymodes);
				intent.putExtra("TradeinfoTAG", mTradeInfo);
				intent.putExtra("titleTAG", getStringByLang(0));
				intent.putExtra("LangTag", mETypeCY);
				
				startActivityForResult(intent, 6);	
			}
		});

		LePayActionBar lePayActionBar = (LePayActionBar) findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_actionbar"));
		
		// A non-empty config title overrides the localized default title.
		if(!TextUtils.isEmpty(config.lepaymentCenterTitle)){
			lePayActionBar.setTitle(config.lepaymentCenterTitle);
		}else{
			lePayActionBar.setTitle(getStringByLang(0));
		}
		
		

		lePayActionBar.setLeftButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Back from the action bar reports CANCEL with an empty price before the activity
				// is closed.
				LePay.getInstance(getActivity()).finishPay(contextKey, ELePayState.CANCEL, "");

				getActivity().finish();
			}
		});
		lePayActionBar.setRightButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		billIDTitleTV.setText(getStringByLang(1)); 
		billDateTitleTV.setText(getStringByLang(2));   
		bottomPriceTV.setText(getStringByLang(3)); 
		
		btn_continue.setText(getStringByLang(4));       
		
		
		// Every skinMaps key used here must map to a string that Color.parseColor accepts;
		// otherwise parseColor throws and initView stops partway through styling.
		findViewById(ResourceUtil.getIdResource(context, "ll_container")).setBackgroundColor(Color.parseColor(skinMaps.get("mainBackColor"))); 
		findViewById(ResourceUtil.getIdResource(context, "ll_order_id")).setBackgroundColor(Color.parseColor(skinMaps.get("contentBackColor")));  
		findViewById(ResourceUtil.getIdResource(context, "ll_order_date")).setBackgroundColor(Color.parseColor(skinMaps.get("contentBackColor"))); 
		lv_pay_type.setBackgroundColor(Color.parseColor(skinMaps.get("mainBackColor")));
		((TextView)findViewById(ResourceUtil.getIdResource(context, "lepay_actionbar_main_title"))).setTextColor(Color.parseColor(skinMaps.get("paytypeColor")));
				 
		findViewById(ResourceUtil.getIdResource(context, "")).setBackgroundColor(Color.parseColor(skinMaps.get("footPriceColor")));
		billIDTitleTV.setTextColor(Color.parseColor(skinMaps.get("paytypeColor")));
		billDateTitleTV.setTextColor(Color.parseColor(skinMaps.get("paytypeColor")));
		tv_order_id.setTextColor(Color.parseColor(skinMaps.get("paytypeSubColor")));
		tv_order_date.setTextColor(Color.parseColor(skinMaps.get("paytypeSubColor")));

		btn_continue.setBackgroundColor(Color.parseColor(skinMaps.get("footButtonColor")));
		btn_continue.setTextColor(Color.parseColor(skinMaps.get("payButtonTextColor")));                    
		
		bottomPriceTV.setTextColor(Color.parseColor(skinMaps.get("priceColor")));
		priceTV.setTextColor(Color.parseColor(skinMaps.get("priceNoColor")));
		priceNoTV.setTextColor(Color.parseColor(skinMaps.get("priceNoColor")));
		
	}

	
     
	/**
	 * Pay mode currently selected in the list, shared between the adapter's checkbox listener and
	 * the continue button.
	 */
	private Paymodes mPaymodes;
	private CardPayHelper cardPayHelper;

	/**
	 * Adapts the trade info's pay list to checkbox rows with single selection. mChoice holds the
	 * chosen row index, starting at 0, and setChoice rebinds every row so that only that row's box
	 * is checked.
	 */
	private class PayTypeAdapter extends BaseAdapter {
		private final LayoutInflater inflater = LayoutInflater.from(context);
		/**
		 * The list is captured when the adapter is created, so mTradeInfo must already be set; a
		 * null list gives a count of 0.
		 */
		private final List<Paymodes> pays = mTradeInfo.getPaylist();
		private int mChoice = 0;

		@Override
		public int getCount() {
			return pays == null ? 0 : pays.size();
		}

		@Override
		public Object getItem(int position) {
			return pays.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	

		@Override
		public View getView(final int position,View convertView, ViewGroup parent) {
			final Paymodes mode = pays.get(position);

			final ViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(ResourceUtil.getLayoutResource(context, "lepay_board_lv_item_card"), parent, false);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Recycled rows may have hidden views during an earlier bind, so every optional view
			// is made visible again before this row's data decides what to hide.
			viewHolder.iv_icon.setVisibility(View.VISIBLE);
			viewHolder.tv_name.setVisibility(View.VISIBLE);
			viewHolder.rl_four.setVisibility(View.VISIBLE);
			viewHolder.rl_two.setVisibility(View.VISIBLE);
			viewHolder.iv_paypal.setVisibility(View.VISIBLE);

		
			// The separator is hidden only under the last row.
			if(getCount() - 1 == position){
				viewHolder.view_line.setVisibility(View.GONE);
			}else{
				viewHolder.view_line.setVisibility(View.VISIBLE);
			}
			if(!TextUtils.isEmpty(mode.getIcon_url())){
				
				final ViewHolder finalHolder = viewHolder;
				// The icon is loaded at 40x40 on a ThreadUtil worker rather than during the bind.
				ThreadUtil.exec(new Runnable() {
					@Override public void run() {
					BitmapUtils.loadBitmap(mNetworkManager, context, mode.getIcon_url(), 40, 40, finalHolder.iv_icon);
				}});
			}else{
				viewHolder.iv_icon.setVisibility(View.GONE);
			}
		
			// Rows whose pay type is "102" hide the name label; all others show the mode's name.
			if (!"102".equals(mode.getPay_type())) {
				viewHolder.tv_name.setText("" + mode.getName());
			} else {
				viewHolder.tv_name.setVisibility(View.GONE);
			}
		
			final ViewHolder finalHolder2 = viewHolder;
			// The listener is attached before setChecked so that the bind below fires this row's
			// listener, not one left over from the row view's previous position. A checked box
			// records the mode and loads the skin's checked image; an unchecked box gets the plain
			// drawable.
			viewHolder.cb_choice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					if (isChecked) {
						mPaymodes = mode;
						ThreadUtil.exec(new Runnable() {
							@Override public void run() {
							BitmapUtils.loadBitmapTB(mNetworkManager, context, skinMaps.get("checkedBoxImg"), 20, 20, finalHolder2.cb_choice);
						}});
					} else {
						finalHolder2.cb_choice.setBackgroundResource(ResourceUtil.getDrawableResource(context, "lepay_checkbox_unchecked"));
					}
				}
			});

			// The box is checked only for the row matching mChoice. With the default of 0, the
			// first row starts selected.
			viewHolder.cb_choice.setChecked(mChoice == position);
			// A tap anywhere on the row selects it through setChoice instead of toggling the
			// checkbox directly.
			viewHolder.parent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setChoice(position);
				}
			});
		
			if(!TextUtils.isEmpty(mode.getCard_url())){
				// card_url is a comma-separated list of images, and the number of entries selects
				// the layout. One entry loads a single 109x32 image, two use the two-slot group,
				// and four use the four-slot group at 47x30 each. Any other count, such as 3,
				// loads no card images and leaves all three containers visible.
				final String[] card_urls = mode.getCard_url().split(",");
				if(card_urls.length == 1){
					viewHolder.rl_four.setVisibility(View.GONE);
					viewHolder.rl_two.setVisibility(View.GONE);
					ThreadUtil.exec(new Runnable() {
						@Override public void run() {
						BitmapUtils.loadBitmapTB(mNetworkManager, context, card_urls[0], 109, 32, finalHolder2.iv_paypal);
					}});
					
				}else if(card_urls.length == 2){
					viewHolder.rl_four.setVisibility(View.GONE);
					viewHolder.iv_paypal.setVisibility(View.GONE);
					final ImageView iv_visa = (ImageView) viewHolder.rl_two.findViewById(ResourceUtil.getIdResource(context, "iv_visa1"));
					final ImageView iv_mastercard = (ImageView) viewHolder.rl_two.findViewById(ResourceUtil.getIdResource(context, "iv_mastercard1"));
					ThreadUtil.exec(new Runnable() {
						@Override public void run() {
						BitmapUtils.loadBitmapTB(mNetworkManager, context, card_urls[0], 47, 30, iv_visa);
					}});
					ThreadUtil.exec(new Runnable() {
						@Override public void run() {
						BitmapUtils.loadBitmapTB(mNetworkManager, context, card_urls[1], 47, 30, iv_mastercard);
					}});
					
				}else if(card_urls.length == 4){
					viewHolder.rl_two.setVisibility(View.GONE);
					viewHolder.iv_paypal.setVisibility(View.GONE);
					final ImageView iv_visa = (ImageView) viewHolder.rl_four.findViewById(ResourceUtil.getIdResource(context, "iv_visa"));
					final ImageView iv_mastercard = (ImageView) viewHolder.rl_four.findViewById(ResourceUtil.getIdResource(context, "iv_mastercard"));
					final ImageView iv_disc_ver = (ImageView) viewHolder.rl_four.findViewById(ResourceUtil.getIdResource(context, ""));
					final ImageView iv_american_express = (ImageView) viewHolder.rl_four.findViewById(ResourceUtil.getIdResource(context, "iv_american_express"));
					ThreadUtil.exec(new Runnable() {
						@Override public void run() {
						BitmapUtils.loadBitmapTB(mNetworkManager, context, card_urls[0], 47, 30, iv_visa);
					}});
					ThreadUtil.exec(new Runnable() {
						@Override public void run() {
						BitmapUtils.loadBitmapTB(mNetworkManager, context, card_urls[1], 47, 30, iv_mastercard);
					}});
					ThreadUtil.exec(new Runnable() {
						@Override public void run() {
						BitmapUtils.loadBitmapTB(mNetworkManager, context, card_urls[2], 47, 30, iv_disc_ver);
					}});
					ThreadUtil.exec(new Runnable() {
						@Override public void run() {
						BitmapUtils.loadBitmapTB(mNetworkManager, context, card_urls[3], 47, 30, iv_american_express);
					}});
				}	
			}
			
			
			return convertView;
		}

		/**
		 * Caches a row's child views. The constructor runs only when a row is inflated, so the
		 * skin background and name color are applied once per row view.
		 */
		class ViewHolder {
			View parent;
			ImageView iv_icon;
			TextView tv_name;
			CheckBox cb_choice;
			View view_line;

			RelativeLayout rl_four;
			RelativeLayout rl_two;
			ImageView iv_paypal;
			public ViewHolder(View v) {
				parent = v;
				v.setBackgroundColor(Color.parseColor(skinMaps.get("contentBackColor"))); 
				
				iv_icon = (ImageView) v.findViewById(ResourceUtil.getIdResource(context, "iv_pay_type_card"));
				tv_name = (TextView) v.findViewById(ResourceUtil.getIdResource(context, "tv_pay_type_card"));
				tv_name.setTextColor(Color.parseColor(skinMaps.get("paytypeColor")));
				
				rl_four = (RelativeLayout) v.findViewById(ResourceUtil.getIdResource(context, "rl_four"));
				rl_two = (RelativeLayout) v.findViewById(ResourceUtil.getIdResource(context, "rl_two"));
				iv_paypal = (ImageView) v.findViewById(ResourceUtil.getIdResource(context, "iv_paypal"));
				
				cb_choice = (CheckBox) v.findViewById(ResourceUtil.getIdResource(context, "cb_pay_type_card"));

				view_line = v.findViewById(ResourceUtil.getIdResource(context, "view_line"));
			
			}
		}

		/**
		 * Updates the selection and rebinds all rows, which checks the new row and unchecks the
		 * others through their listeners.
		 */
		public void setChoice(int choice) {
			mChoice = choice;
			notifyDataSetChanged();
		}

	}

	/**
	 * 检查订单状态
	 */
	void loopCheck() {
		// Each round first checks taskAlive and the deadline. When the deadline has passed, it
		// shows the failure dialog instead of querying again. With the default 20000 ms and a
		// two-second sleep, about ten queries run at most.
		if (!taskAlive)
			return;
		if (System.currentTimeMillis() - mTime > TIME_LIMITE) {// 超过规定时间，直接显示支付结果
			showLoading(false, false);
			showStatusDialog(ELePayState.FAILT, getStringByLang(6), getStringByLang(6),
					getStringByLang(7));
			return;
		}
		new AsyncTask<Void, Void, TaskResult<Bundle>>() {
			protected TaskResult<Bundle> doInBackground(Void... params) {
				// msg starts as an empty Message so that the catch block has an object to mark.
				// After an exception it carries arg1 -1 and an errormsg but no errorcode, so
				// onPostExecute takes the plain failure branch.
				Message msg = new Message();
				try {
					Thread.sleep(2000);// 停顿2秒再发起查询
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					msg = mNetworkManager.createHwQueryOrderState(
							mTradeInfo.getLepay_order_no(),
							mTradeInfo.getMerchant_business_id(), null);

				} catch (LePaySDKException e) {
					msg.arg1 = -1;
					msg.getData().putString(ResultConstant.errormsg, "");
					e.printStackTrace();
				}
				// A null Message from the network call makes the task return null instead of a
				// TaskResult.
				if (msg == null) {// 请求出错
					LOG.logI("");
					return null;
				} else {
					TaskResult<Bundle> result = new TaskResult<Bundle>();
					// arg1 0 means the order is paid. Any other value copies the message data and
					// its errormsg into the result for onPostExecute to inspect.
					if (msg.arg1 == 0) {
						LOG.logI("");
						result.setResultCode(true);
					} else {
						LOG.logI("");
						result.setResultCode(false);
						result.setResult(msg.getData());
						result.setDesc(msg.getData().getString(ResultConstant.errormsg));
					}
					return result;
				}
			};

			protected void onPostExecute(TaskResult<Bundle> result) {
				super.onPostExecute(result);
				// On success the loading state is cleared with the label set to entry 12. If
				// config.hasShowPaySuccess is set, the success dialog waits for the user;
				// otherwise LePay gets OK with the price and the activity closes immediately.
				if (result.isOk()) {
					showLoading(false, true);
					if (config.hasShowPaySuccess) {
						showStatusDialog(ELePayState.OK, getStringByLang(8),getStringByLang(9), getStringByLang(12));
					} else {
						LePay.getInstance(context).finishPay(contextKey,ELePayState.OK,mTradeInfo.getPrice());
						getActivity().finish();
					}
				} else {
					Bundle resultData = result.getResult();
					if(resultData.containsKey(ResultConstant.errorcode)){
					// Error code 2005 starts another round while the loading dialog stays up, so
					// only the deadline check in loopCheck ends a long run of 2005 replies.
					if (resultData.getInt(ResultConstant.errorcode) == 2005)// 支付中，再次查询
						loopCheck();
					else {// 支付失败
						showLoading(false, false);
						showStatusDialog(ELePayState.FAILT, getStringByLang(6),getStringByLang(6), getStringByLang(7));
					}
					}else{// 支付失败
						showLoading(false, false);
						showStatusDialog(ELePayState.FAILT, getStringByLang(6),getStringByLang(6), getStringByLang(7));
					}
				}
			};
		}.execute();
	}

	/**
	 * Any pending polling is stopped first. Result code 16 restarts the clock and polling with the
	 * loading dialog shown. Result code 17 shows the cancel dialog only when
	 * config.hasShowPaySuccess is set. Other codes change nothing else.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		taskAlive = false;// 取消查询
		if (resultCode == 16) {// 跳转支付
			mTime = System.currentTimeMillis();
			taskAlive = true;
			showLoading(true, false);
			loopCheck();// 支付中检查
		}else if(resultCode == 17){
			if(config.hasShowPaySuccess){
				showStatusDialog(ELePayState.CANCEL, getStringByLang(14), getStringByLang(14), getStringByLang(7));
			}
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context is taken from the host activity here and is read by every other method,
		// including the adapter and the Activity casts in the dialogs.
		context = getActivity();
		cardPayHelper = new CardPayHelper((FragmentActivity) context,contextKey);
		mLoadingDialog = new MProgressDialog(context);
		// The loading dialog cannot be cancelled, so the user cannot dismiss it while polling
		// runs.
		mLoadingDialog.setCancelable(false);
		 wordZH = getResources().getStringArray(
					ResourceUtil.getArrayIdResouce(context, "boardCashierUI_ZH_US"));
	}

	public int getLayoutResourceId() {
		return ResourceUtil.getLayoutResource(context, "lepay_fragment_board_cashier");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the flag makes the next loopCheck round return without querying.
		taskAlive = false;
	}





	/**
	 * Broadcasts an intent whose action is the state enum's toString(), with no extras; receivers
	 * must register for that exact action.
	 */
	void sendEStatus(ELePayState status){
		Intent intent = new Intent();
		intent.setAction(status.toString());
		context.sendBroadcast(intent);
	}
	
	/**
	 * Indexes wordZH directly, so it fails before onCreate has loaded the array and throws for an
	 * index beyond its length.
	 */
	private String getStringByLang(int position){
			return wordZH[position];
	}
	
	
	
}
