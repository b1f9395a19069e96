/*
 * Names payment channel ids, which the code handles as decimal strings, and groups them with
 * predicates. The four base checks (HbContract, NoHbContract, HbQuick, NoHbQuick) combine into
 * isAliContract and isAliQuick. Those two feed isAliPay, which in turn feeds isSupportHalf, so
 * adding an id to a base check widens every check above it. Each check calls equals on the
 * constant, so a null channelId simply yields false. ALI_CONTRACT_HB_V2 and ALI_QUICK_HB_V2 share
 * the values "50" and "51" with the deprecated V2 names, so either name matches the same id.
 */
package com.letv.lepaysdk.constants;

public class ChannelIds {
  public static final String ALI = "8";
  /** 支付宝 新版 */
  public static final String NEW_ALI = "501";

  /** 老版合约支付 */
  @Deprecated
  public static final String ALI_CONTRACT = "46";
  /** 合约支付有花呗 */
  @Deprecated
  public static final String ALI_CONTRACT_V2 = "50";
  /** 合约无花呗 */
  public static final String ALI_CONTRACT_NO_HB_V2 = "52";

  /** 老版快捷支付 */
  @Deprecated
  public static final String ALI_QUICK = "47";
  /** 快捷支付有花呗 */
  @Deprecated
  public static final String ALI_QUICK_V2 = "51";
  /** 快捷无花呗 */
  public static final String ALI_QUICK_NO_HB_V2 = "53";

  /** 合约支付有花呗 */
  public static final String ALI_CONTRACT_HB_V2 = "50";
  /** 快捷支付有花呗 */
  public static final String ALI_QUICK_HB_V2 = "51";

  /** 支付宝新版合约 有花呗 */
  public static final String NEW_ALI_CONTRACT_HB_V2 = "82";
  /** 支付宝新版合约 无花呗 */
  public static final String NEW_ALI_CONTRACT_NO_HB_V2 = "86";
  /** 支付宝新版快捷 有花呗 */
  public static final String NEW_ALI_QUICK_HB_V2 = "83";
  /** 支付宝新版快捷 无花呗 */
  public static final String NEW_ALI_QUICK_NO_HB_V2 = "87";

  public static final String WX = "24";
  // 微信 新版
  public static final String NEW_WX = "503";
  // 汇付天下支付
  public static final String HF_PAY_CONTRACT = "368";
  public static final String HF_PAY = "369";
  // 银联支付
  public static final String UNION = "115";


  public static final String WX_CONTRACT = "56";
  public static final String WX_QUICK = "57";

  public static final String UNION_BIND = "177";
  public static final String UNION_UNBIND = "178";

  private ChannelIds() {
  }

  public static boolean isAliPay(String channelId) {
    // NEW_ALI ("501") is matched directly here, while the newer contract and quick ids come in
    // through isAliContract and isAliQuick.
    return ChannelIds.ALI.equals(channelId)
        || ChannelIds.NEW_ALI.equals(channelId)
        || isAliContract(channelId)
        || isAliQuick(channelId);
  }

  /**
   * 判断 channelId 是否支持半跳转
   */
  public static boolean isSupportHalf(String channelId) {
    // Every id constant declared in this class passes this check, so it returns false only for ids
    // that are not listed here.
    return isAliPay(channelId)
        ||  ChannelIds.WX.equals(channelId)
        ||  ChannelIds.NEW_WX.equals(channelId)
        ||  ChannelIds.WX_CONTRACT.equals(channelId)
        ||  ChannelIds.WX_QUICK.equals(channelId)
        ||  ChannelIds.UNION.equals(channelId)
        ||  ChannelIds.UNION_BIND.equals(channelId)
        ||  ChannelIds.UNION_UNBIND.equals(channelId)
        ||  ChannelIds.HF_PAY_CONTRACT.equals(channelId)
        ||  ChannelIds.HF_PAY.equals(channelId);
  }

  public static boolean isAliContract(String channelId) {
    return isAliHbContract(channelId) || isAliNoHbContract(channelId);
  }

  public static boolean isAliQuick(String channelId) {
    return isAliHbQuick(channelId) || isAliNoHbQuick(channelId);
  }

  /**
   * Covers the deprecated "46" and "50" along with "82"; ALI_CONTRACT_HB_V2 is also "50", so it
   * matches too.
   */
  public static boolean isAliHbContract(String channelId) {
    return ChannelIds.ALI_CONTRACT.equals(channelId)
        || ChannelIds.ALI_CONTRACT_V2.equals(channelId)
        || ChannelIds.NEW_ALI_CONTRACT_HB_V2.equals(channelId);
  }

  public static boolean isAliNoHbContract(String channelId) {
    return ChannelIds.ALI_CONTRACT_NO_HB_V2.equals(channelId)
        || ChannelIds.NEW_ALI_CONTRACT_NO_HB_V2.equals(channelId);
  }

  /**
   * Covers the deprecated "47" and "51" along with "83"; ALI_QUICK_HB_V2 is also "51", so it
   * matches too.
   */
  public static boolean isAliHbQuick(String channelId) {
    return ChannelIds.ALI_QUICK.equals(channelId)
        || ChannelIds.ALI_QUICK_V2.equals(channelId)
        || ChannelIds.NEW_ALI_QUICK_HB_V2.equals(channelId);
  }

  public static boolean isAliNoHbQuick(String channelId) {
    return ChannelIds.ALI_QUICK_NO_HB_V2.equals(channelId)
        || ChannelIds.NEW_ALI_QUICK_NO_HB_V2.equals(channelId);
  }

  public static String toAliV2Contract(String channelId) {
    // For example, "46" becomes "50", while "50", "82" or null come back unchanged.
    if (ChannelIds.ALI_CONTRACT.equals(channelId)) {
      return ChannelIds.ALI_CONTRACT_V2;
    }
    return channelId;
  }

  public static String toAliV2Quick(String channelId) {
    // For example, "47" becomes "51"; any other value, including null, is returned as given.
    if (ChannelIds.ALI_QUICK.equals(channelId)) {
      return ChannelIds.ALI_QUICK_V2;
    }
    return channelId;
  }
}
