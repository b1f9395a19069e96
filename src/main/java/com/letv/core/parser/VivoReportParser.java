/*
 * Passes the raw response text through unchanged after logging it under the initVivoReport-parse
 * tag. Because doParse itself is overridden, the base class's doParse is not called here, so its
 * JSON handling and checks do not run for this response.
 */
package com.letv.core.parser;

import com.letv.core.network.volley.exception.DataIsErrException;
import com.letv.core.network.volley.exception.DataIsNullException;
import com.letv.core.network.volley.exception.DataNoUpdateException;
import com.letv.core.network.volley.exception.JsonCanNotParseException;
import com.letv.core.network.volley.exception.ParseException;
import com.letv.core.network.volley.exception.TokenLoseException;
import com.letv.core.utils.LogInfo;

public class VivoReportParser extends LetvMobileParser<String> {

    @Override
    public String doParse(String str) throws DataIsNullException, DataIsErrException, TokenLoseException, ParseException, JsonCanNotParseException, DataNoUpdateException {
        LogInfo.log("initVivoReport-parse", str);
        return str;
    }

}
