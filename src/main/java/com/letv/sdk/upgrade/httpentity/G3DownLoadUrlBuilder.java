/*
 * Builds a download URL by joining a domain with a relative path. The parameter string is appended
 * only when it is not blank, so no bare "?" is left.
 */
package com.letv.sdk.upgrade.httpentity;

import androidx.annotation.NonNull;

import com.letv.httpcoresdk.http.impl.LetvBaseParameter;
import com.letv.sdk.upgrade.utils.StringUtils;

class G3DownLoadUrlBuilder extends HttpUrlBuilder {

    public G3DownLoadUrlBuilder(String srcDomain, String baseUrl, LetvBaseParameter parameter) {
        super(srcDomain, baseUrl, parameter);
    }


    @NonNull
    @Override
    public String buildUrl() {
        String parameter = buildParameter().toString();

        String url = domain + baseUrl;

        if (!(StringUtils.isBlank(parameter)))
            url = url + (url.contains("?") ? "&" : "?") + parameter;
        return url;
    }

}
