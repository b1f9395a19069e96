package com.letv.marlindrm.intf;

import com.letv.marlindrm.bean.DrmResultBean;

/**
 * Callback receives a DrmResultCodeEnum code; the bean is read only when the code is DRM_OK.
 */
public interface DrmDealCallBackInf {
	/**
	 * Marlin DRM处理结果回调接口
	 * @param ressultCode 结果码DrmResultCodeEnum
	 * @param resultBean 包括DRM能力返回的drm地址，和DRM能力提交给服务器返回的url地址
	 */
	void onDrmCallBack(int ressultCode, DrmResultBean resultBean);

}
