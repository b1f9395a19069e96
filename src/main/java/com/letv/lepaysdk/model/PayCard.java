package com.letv.lepaysdk.model;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * A card pay request to the pay server: the card, its owner and the order, sent as form fields of
 * the same names (unset fields are left out).
 */
public class PayCard {

    private String bankcode;
    private String bankname;
    private String bind_id;
    private String cardno;
    private String change;
    private String channel_id;
    private String cvv2;
    private String idcard;
    private String idcardtype;
    private String lepay_order_no;
    private String merchant_business_id;
    private String owner;
    private String phone;
    private String sign;
    private String validdate;
    private String verifycode;

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public void setBind_id(String bind_id) {
        this.bind_id = bind_id;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setIdcardtype(String idcardtype) {
        this.idcardtype = idcardtype;
    }

    public void setLepay_order_no(String lepay_order_no) {
        this.lepay_order_no = lepay_order_no;
    }

    public void setMerchant_business_id(String merchant_business_id) {
        this.merchant_business_id = merchant_business_id;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setValiddate(String validdate) {
        this.validdate = validdate;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    /** The form fields of the request. */
    public List<NameValuePair> toParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        add(params, "bankcode", bankcode);
        add(params, "bankname", bankname);
        add(params, "bind_id", bind_id);
        add(params, "cardno", cardno);
        add(params, "change", change);
        add(params, "channel_id", channel_id);
        add(params, "cvv2", cvv2);
        add(params, "idcard", idcard);
        add(params, "idcardtype", idcardtype);
        add(params, "lepay_order_no", lepay_order_no);
        add(params, "merchant_business_id", merchant_business_id);
        add(params, "owner", owner);
        add(params, "phone", phone);
        add(params, "sign", sign);
        add(params, "validdate", validdate);
        add(params, "verifycode", verifycode);
        return params;
    }

    private static void add(List<NameValuePair> params, String name, String value) {
        if (value != null) {
            params.add(new BasicNameValuePair(name, value));
        }
    }
}
