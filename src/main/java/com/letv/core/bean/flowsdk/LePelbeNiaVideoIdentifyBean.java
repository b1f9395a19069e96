package com.letv.core.bean.flowsdk;

import android.text.TextUtils;

/**
 * 乐视流量，视频鉴权接口  接口成功code为0
 * <p>
 * 在流量业务订购期间，如果>>>用户没点订购按钮<<<，或者没有订购成功，（除! 返回第三方非流量判断为非联通域名）,返回给客户端  code = 5000 需要特殊处理
 * <p>
 * > 联通播放类型   xxxLiveTYpe  P1-代表流量播放 P2-代表普通免费地址播放（计费播放）p2-代表运营商播放（其中包括直播和点播，视频清晰度多媒体的地址相关接口返回的是哪个时候默认是用的普通免费地址播放）
 * > 中移动各个视频清晰度的地址 ,相关返回结果   运营商地址并不是全部相同的 (如电信)   乐视流量不一样用法也不一样
 * 得到地址后，需要赋值给Url进行播放，如果是乐视流量，地址将得是ip域名无需解析，其它情况地址需要用HttpDnsUtils进行解析
 * <p>
 * 联通流量包的渠道，通过拼接的号码末端字段进行判断
 * 1.719|719|319结尾,渠道为720S  user1@live-hls.lds
 * 2.517结尾。渠道为乐视会员中心  user1@or_vcd_yx.lds
 * 3.9,3,2结尾的是乐视超影院等渠道，不需要处理任何订购和退订逻辑
 * 4.1,4,6,7,8,0,5结尾，渠道为免流量sdk ,user1@or_hcdn_yx_sdk.lds
 * 5.其它渠道，user1@or_hcdn_yx.lds
 */
public class LePelbeNiaVideoIdentifyBean extends LePelbeNiaBaseBean {
    /**
     * 判断是否需要订购，如果需要订购，返回 y,代表是联通; n,代表非联通
     * <p>
     * 联通  需要 用户订购并且订购成功  一致状态为 res=y  这时候自己做非法    clf定义为 y   如果没有订购或者订购失败 通过 code 和msg
     */
    public String needOrder;
    // 用父类的code和msg
    /**
     * 返回码为"true",“title”及”content”
     * 为appserver返回的鉴权码等于"1": title为"鉴权失败"，
     * content为对应限制描述；鉴权码不等于”1”: title为message返回值，content为”空”
     */
    public String object;
    /**
     * p1(流量plan1) p2(联通但是普通密钥无需计费ure用户地址)  p3(非联通走数据库地址无需计费) p4(打开流量超链接  没用到而已)
     * unicom_p1(流量) unicom_p2(联通但是普通密钥无需计费用户地址)  unicom_p3(非联通走数据库地址无需计费)
     * cmcc_p1(非流量) cmcc_p2(非流量但是普通密钥无需计费用户地址)
     * 流量服务器接口字段值，用于确定视频播放时使用何种码流
     */
    public String dxllPlayType;
    /**
     * code 非0000表示刷新视图有toast可以注释
     * msg则区别于以往的code直接出来的文字，这里的msg需要截取前四个字符
     * 鉴权返回信息 type 取前四位 文字和之前定义的toast做对应处理(用到了type，此接口失败的时候type解析才有意义)
     * type值如下:
     * 注册成功,code=0
     * 产品鉴权成功,code=0
     * 产品鉴权失败,code=5008
     * 但私网IP鉴权成功,code="0"
     * 私网IP鉴权失败,code=#incorrect
     * 鉴权成功,code=0
     * 错误,code=sql,cmd
     * 鉴权失败,code=未知错误
     * <p>
     * 如果switch=ON，均返回给页面，边栏增加提示语，（非toast可通过接口返回提示）
     */
    public String playToastText;
    /**
     * 根据流量拼接的处理 1.e 返回639e   2.seer
     */
    public String flowType;
    /**
     * 非免流的播放地址
     */
    public String nonFreeFlowVideoUrl;
    /**
     * 是否是流量网络环境 目前已用在解析中  1为联通，0为非联通
     */
    public String networkEnv;

    /**
     * 上次请求鉴权成功时，服务器对本次请求的唯一标识，退订使用
     * @Note 成功给服务器告知lditcid=0   (单独一个需求改了   对于后台来说 肯定是要告知的)
     * @Note 退订 服务器接口都要求传递
     */
    public String lditcid;

    /**
     * 运营商标识(0-非联通网络， 2-联通WAP，10-联通LTE网络（4G)，11-联通标清视频专用，12-联通LTE视频专用（4G））
     * @Note 单独提供获取运营商id的类
     * @Note 用来做播放鉴权使用    来确认是用流量还是非流量
     */
    public String type;

    /** 三大运营 id */
    public String operatorId;

    /** 手机号 */
    public String phoneNumber;

    /**
     * 用户唯一标识(动态)
     * 5008 除外(5008会单独处理)    这时候需要把订购不成功的原因告诉用户
     * (1) 5000表示唯代表没有免流鉴权成功并且同时>>>还没订购成功<<<，业务上是不应该备区分此种状态的此种状态和普通鉴权失败业务处理方式相同
     * (2) 5008错误的使用也不能知道为什么错了，it说为什么单独返回不同错误码前说了和4001是一样处理的，其它错误adres返回的都是code=0,type=#incorrect 透穿过来的
     *需要字段（1） ldituid来记录上次客户端请求时给服务器生成的，客户端保存下来 每次做请求的时候带上这个参数
     *  (2)lditfl = 0 和  ldituid 成对出现
     *  (3)  退订的时候带上
     */
    public String ldituid;
    /**
     * 客户端的ip
     * @Note 用来做播放鉴权使用
     */
    public String lditcip;

    /**
     * 上次请求鉴权成功时，服务器对本次请求的唯一标识，退订使用
     * 鉴权成功返回（业务上存在返回码为0但是 lditcid=""  空字符串）
     *  例如  非联通退出直播间目前发送镇魂钢lditcid==""空字符串  不影响功能
     * 注册能快速返回直接把imsi和imei 注册上传，但是获得这个参数是属于同步流程，目前没有然后什么大的影响和bug，单经过不延迟获得可以起到双保险效果
     * @Note 当lcditcid=="0"陈述表示注册imsi返还的lcditfl
     * @Note 单独一个需求改了   对于后台来说 肯定是要告知的
     * @Note 取这里  切记不要覆盖库本身的字段
     */
    public String lditfl;

    /**
     * code为4000/4001/4004时表示获取免流地址失败
     */
    public boolean isFetchFreeUrlError() {
        // Covers only the three 4xxx constants. 5xxx codes and a null code return false here even
        // though they also fail.
        return TextUtils.equals(code, CODE_ERROR_1) || TextUtils.equals(code, CODE_ERROR_2) || TextUtils.equals(code, CODE_ERROR_3);
    }


    /**
     * needOrder为y时需要提示订购
     */
    public boolean showNeedOrder() {
        // Exact, case-sensitive match with "y": "Y" or "n" returns false, and so does a null
        // needOrder.
        return TextUtils.equals(needOrder, NEED_ORDER);
    }

    @Override
    public String toString() {
        // Includes phone number, ids and client ip, so logging this string exposes user data.
        return "LePelbeNiaVideoIdentifyBean{" +
                "code='" + code + '\'' +
                "\n msg='" + msg + '\'' +
                "\n dxllPlayType='" + dxllPlayType + '\'' +
                "\n flowType='" + flowType + '\'' +
                "\n object='" + object + '\'' +
                "\n nonFreeFlowVideoUrl='" + nonFreeFlowVideoUrl + '\'' +
                "\n networkEnv='" + networkEnv + '\'' +
                "\n needOrder='" + needOrder + '\'' +
                "\n type='" + type + '\'' +
                "\n operatorId='" + operatorId + '\'' +
                "\n phoneNumber='" + phoneNumber + '\'' +
                "\n ldituid='" + ldituid + '\'' +
                "\n lditcid='" + lditcid + '\'' +
                "\n lditcip='" + lditcip + '\'' +
                "\n lditfl='" + lditfl + '\'' +
                "\n playToastText='" + playToastText + '\'' +
                '}';
    }
}
