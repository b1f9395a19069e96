package com.letv.lepaysdk.callback;

import com.letv.lepaysdk.model.LepayIndiaBankInfo;

/**
 * Told which bank the user picked in the bank list.
 */
public interface ILepayChooseBankCallBack {

    void onItemClick(int position, LepayIndiaBankInfo bankInfo);
}
