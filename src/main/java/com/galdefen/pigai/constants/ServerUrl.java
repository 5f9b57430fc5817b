/*
 * Holds the endpoint strings the app calls, grouped by feature: login and accounts, content,
 * teachers, orders, points, coupons, wallet, favourites, filters, push settings, share pages and
 * example essays. Nearly all are built by appending a path to SERVER_URL, so pointing the app at
 * another host only needs the pigai.server system property set before this class is first used.
 * The automatic-correction endpoint reads its own pigai.autocor property instead. The Qiniu file
 * prefix is a fixed literal that neither property affects. Constants ending in ?id= are prefixes
 * that expect the caller to append an id.
 */
package com.galdefen.pigai.constants;

/**
 * SERVER_URL comes from a method call, so the fields built on it are not compile-time constants.
 * Other classes read them at run time rather than having the text copied in, so all of them follow
 * the property value captured at class initialization. AUTO_COR is likewise read at run time.
 * QINIU_FILE_URL is the exception: as a plain literal it is a constant that the Java compiler
 * inlines into the classes using it, so changing it means recompiling those callers.
 */
public class ServerUrl {

    /**
     * Read once, during class initialization, through System.getProperty with a fallback default.
     * Setting the property later has no effect, because every derived field has already captured
     * the value. It must stay the first field: static initializers run in textual order, and a
     * field placed above it that reached it as ServerUrl.SERVER_URL would see null, giving
     * "null/mcro/user/login.do". The value should carry no trailing slash, since every path below
     * begins with one and a trailing slash would produce a double slash.
     */
    public static final String SERVER_URL = System.getProperty("pigai.server", "http://203.0.113.10");

    /**
     * 登录注册
     */
    //登录
    public static final String LOGIN_URL = SERVER_URL + "/mcro/user/login.do";
    //注册
    public static final String REGISTER_URL = SERVER_URL + "/mcro/user/regist.do";
    //获取短信验证码
    public static final String GET_SMS_CODE = SERVER_URL + "/mcro/user/getSmsCode.do";
    //校验短信验证码
    public static final String CHECK_SMS_CODE = SERVER_URL + "/mcro/user/checkCode.do";
    //修改密码
    public static final String CHANGE_PASSWORD = SERVER_URL + "/mcro/user/changePassword.do";
    //修改手机号
    public static final String UPDATE_USER_PHONE = SERVER_URL + "/mcro/user/changePhone.do";
    //应用版本更新检测
    public static final String CHECK_APP_UPDATE = SERVER_URL + "/mcro/app/updateInfo.do";
    //三方登录
    public static final String MOB_LOGIN = SERVER_URL + "/mcro/thirdSide/thirdSideLogin.do";
    //解绑三方登录账号
    public static final String UNBIND_MOB_LOGIN = SERVER_URL + "/mcro/thirdSide/disThirdSide.do";
    //第一次登录
    public static final String LOGIN_FIRST = SERVER_URL + "/mcro/user/firstLogin.do";
    //绑定三方账号
    public static final String MOB_BOUND_ACCOUNT = SERVER_URL + "/mcro/thirdSide/userBind.do";

    /**
     * app常规接口
     */
    //app首页广告栏数据
    public static final String HOME_AD_LIST = SERVER_URL + "/mcro/banner/list.do";
    //app首页广告栏点击量统计
    public static final String HOME_AD_LIST_CLICK = SERVER_URL + "/mcro/banner/adClick.do";
    //app首页关注栏展示信息
    public static final String HOME_FOCUS_COM_LIST = SERVER_URL + "/mcro/article/getShowArticleList.do";
    //app首页精品例文展示
    public static final String HOME_HOME_EXAMPLE_LIST = SERVER_URL + "/mcro/exampleTotal/list.do";
    //app获取图片文件路径
    public static final String GET_APP_PIC_URL_HEADER = SERVER_URL + "/mcro/user/getPicPrefix.do";
    //批阅规则
    public static final String CORRECT_RULE = SERVER_URL + "/mcro/correctRequire/getCorrectRequireList.do";
    //app检索功能 --针对老师与作文
    public static final String SEARCH_TEACHER_OR_COMPOS = SERVER_URL + "/mcro/search/searchTeacherOrCompos.do";
    //系统创建订单
    public static final String CREATE_EXAMPLE_ORDER = SERVER_URL + "/mcro/example/create.do";
    //查询系统订单
    public static final String QUERY_EXAMPLE_ORDER = SERVER_URL + "/mcro/example/query.do";
    //能否评阅系统订单
    public static final String MARKING_EXAMPLE_ORDER = SERVER_URL + "/mcro/example/mark.do";
    //删除系统订单
    public static final String DEL_EXAMPLE_ORDER = SERVER_URL + "/mcro/example/delete.do";
    //app自动批改，接入的是第三方接口
    public static final String AUTO_COR = System.getProperty("pigai.autocor", "http://autocorrect.example/interface/YW_WebService.asmx/submitTest");

    /**
     * app功能设置接口
     */
    //删除pic文件
    public static final String DEL_PIC = SERVER_URL + "/mcro/qiniu/deletePic.do";
    //获取七牛token
    public static final String QINIU_TOKEN = SERVER_URL + "/mcro/qiniu/getQiniuToken.do";
    //七牛文件地址
    public static final String QINIU_FILE_URL = "http://files.example/";
    //关于我们信息
    public static final String ABOUT_US = SERVER_URL + "/mcro/aboutAs/aboutAsInfo.do";
    //创建模版文章
    public static final String CREATE_TEMP_COMPOS = SERVER_URL + "/mcro/compos/createCompos.do";
    //我的模版文章列表
    public static final String TEMP_COMPOS_LIST = SERVER_URL + "/mcro/compos/composList.do";
    //删除模版文章
    public static final String DEL_TEMP_COMPOS = SERVER_URL + "/mcro/compos/deleteCompos.do";
    //查询单个用户信息
    public static final String USER_INFO = SERVER_URL + "/mcro/user/userInfo.do";
    //更新用户信息
    public static final String UPDATE_USER_INFO = SERVER_URL + "/mcro/user/updateData.do";
    //app用户意见反馈接口
    public static final String USER_FEEDBACK = SERVER_URL + "/mcro/user/feedback.do";
    //app筛选地区列表
    public static final String FILTER_AREA_LIST = SERVER_URL + "/mcro/user/getAreaList.do";
    //使用帮助列表
    public static final String USER_HELP_LIST = SERVER_URL + "/mcro/useHelp/useHelpList.do";

    /**
     * 关注专题接口
     */
    //关注栏文章列表
    public static final String FOCUS_COM_LIST = SERVER_URL + "/mcro/article/getSortArticleList.do";
    //关注栏文章详情
    public static final String FOCUS_COM_DETAILS = SERVER_URL + "/mcro/article/getArticleInfo.do";
    //修改模版文章
    public static final String FIX_TEMP_COMPOS = SERVER_URL + "/mcro/compos/updateCompos.do";

    /**
     * 评论接口
     */
    //点赞或取消点赞
    public static final String THUMB_UP = SERVER_URL + "/mcro/thumbUp/thumbUpOrCancelThumbUp.do";
    //获取资源对应的评论列表
    public static final String COMMENT_LIST = SERVER_URL + "/mcro/commentDo/commentList.do";
    //回复评论
    public static final String COMMENT_REPLY = SERVER_URL + "/mcro/commentDo/commentReply.do";
    //发布评论
    public static final String PUBLISH_COMMENT = SERVER_URL + "/mcro/commentDo/publishComment.do";

    /**
     * 教师接口
     */
    //查询所有教师列表
    public static final String GET_TEACHER_LIST = SERVER_URL + "/mcro/teacher/list.do";
    //获取该老师的评阅情况列表
    public static final String TEACHER_INFO_JUDGE_LIST = SERVER_URL + "/mcro/teacher/userEvaluateList.do";
    //获取教师的等级列表
    public static final String TEACHER_LEVEL = SERVER_URL + "/mcro/teacher/teacherAcquiredList.do";
    //更新用户批阅信息
    public static final String UPDATE_USER_CORRECT_INFO = SERVER_URL + "/mcro/teacher/updateTeacherData.do";
    //获取用户批阅信息
    public static final String GET_USER_CORRECT_INFO = SERVER_URL + "/mcro/teacher/data.do";
    //上传老师资质认证信息
    public static final String UPDATE_TEA_VERIFY_INFO = SERVER_URL + "/mcro/teacher/qualicertif.do";
    //获取老师资质认证信息
    public static final String GET_TEA_VERIFY_INFO = SERVER_URL + "/mcro/teacher/queryQualicertif.do";

    /**
     * 订单接口整合
     */
    //创建订单
    public static final String ORDER_CREAT = SERVER_URL + "/mcro/order/create.do";
    //计算对应批阅规则的价格
    public static final String GET_FEE_LIST = SERVER_URL + "/mcro/order/feeList.do";
    //开放订单
    public static final String ORDER_PUBLIC = SERVER_URL + "/mcro/order/open.do";
    //重新发单
    public static final String REPEAT_SUBMIT_ORDER = SERVER_URL + "/mcro/order/revise.do";
    //查询订单
    public static final String ORDER_INFO = SERVER_URL + "/mcro/order/query.do";
    //老师能否接单评阅接口
    public static final String ORDER_MARK = SERVER_URL + "/mcro/order/mark.do";
    //学生确认订单
    public static final String PAY_CONFIRM = SERVER_URL + "/mcro/order/confirm.do";
    //用户取消订单接口
    public static final String CANCEL_ORDER = SERVER_URL + "/mcro/order/cancel.do";
    //获取订单列表
    public static final String ORDER_LIST = SERVER_URL + "/mcro/order/list.do";
    //余额支付
    public static final String PAY_BALANCE = SERVER_URL + "/mcro/order/balancePay.do";
    //删除指定订单
    public static final String DEL_ORDER = SERVER_URL + "/mcro/order/delete.do";
    //学生点击收货
    public static final String CONFIRM_ORDER = SERVER_URL + "/mcro/order/stuConfirm.do";
    //各订单种类数量
    public static final String ORDER_NUM_OF_TYPE = SERVER_URL + "/mcro/order/orderStatusNum.do";
    //创建订单评价
    public static final String ORDER_COMMENT = SERVER_URL + "/mcro/starLevel/starHit.do";
    //指定订单评价回复
    public static final String ORDER_COMMENT_REPLY = SERVER_URL + "/mcro/starLevel/reply.do";
    //获取指定订单评价
    public static final String ORDER_COMMENT_INFO = SERVER_URL + "/mcro/starLevel/starRecordInfo.do";
    //获取我的自动评阅列表
    public static final String AUTO_ORDER_LIST = SERVER_URL + "/mcro/order/getMyAiEvaluateList.do";

    /**
     * 积分相关接口
     */
    //获取用户积分
    public static final String INTEGER_INFO = SERVER_URL + "/mcro/integral/myIntegral.do";
    //获取用户积分明细
    public static final String INTEGER_DETAILS_LIST = SERVER_URL + "/mcro/integral/integralDetail.do";

    /**
     * 卡券相关接口
     */
    //获取优惠券列表
    public static final String GTE_COUPONS_LIST = SERVER_URL + "/mcro/coupon/couponSonReceiveList.do";
    //获取卡券详情
    public static final String GTE_COUPONS_INFO = SERVER_URL + "/mcro/coupon/couponSonInfo.do";
    //用户领取优惠券
    public static final String GET_COUPONS = SERVER_URL + "/mcro/coupon/couponReceive.do";
    //用户使用优惠券
    public static final String USE_COUPONS = SERVER_URL + "/mcro/coupon/couponUse.do";
    //用户父卡券列表
    public static final String COULD_GET_COUPONS_LIST = SERVER_URL + "/mcro/coupon/totalCouponList.do";
    //用户父卡券信息
    public static final String COULD_GET_COUPONS_INFO = SERVER_URL + "/mcro/coupon/totalCouponInfo.do";

    /**
     * 账户
     */
    //账户明细记录
    public static final String ACCOUNT_DETAILS = SERVER_URL + "/mcro/myWallet/accountDetails.do";
    //查询账户余额
    public static final String ACCOUNT_BALANCE = SERVER_URL + "/mcro/myWallet/getBalance.do";
    //创建支付密码
    public static final String CREATE_PAY_PWD = SERVER_URL + "/mcro/myWallet/createPayPass.do";
    //校验支付密码
    public static final String CHECK_PAY_PWD = SERVER_URL + "/mcro/myWallet/checkPayPass.do";
    //更新支付密码
    public static final String UPDATE_PAY_PWD = SERVER_URL + "/mcro/myWallet/updatePayPass.do";
    //创建充值预单
    public static final String CREATE_PAY = SERVER_URL + "/mcro/myWallet/createPay.do";
    //申请提现接口
    public static final String APPLY_WITHDRAW = SERVER_URL + "/mcro/withdrawCash/applywithdraw.do";
    //提现信息列表
    public static final String WITHDRAW_RECORD = SERVER_URL + "/mcro/withdrawCash/withdrawRecordList.do";
    //绑定提现账户
    public static final String BIND_ACCOUNT = SERVER_URL + "/mcro/teacherBindAccount/bindAccount.do";
    //查询提现账户
    public static final String GET_BIND_ACCOUNT = SERVER_URL + "/mcro/teacherBindAccount/getBindAccount.do";
    //解绑提现账户
    public static final String UNBIND_ACCOUNT = SERVER_URL + "/mcro/teacherBindAccount/disBindAccount.do";


    /**
     * 收藏相关
     */
    //收藏或者取消收藏
    public static final String COLLECT = SERVER_URL + "/mcro/collect/collectOrCancelCollect.do";
    //收藏列表
    public static final String COLLECT_LIST = SERVER_URL + "/mcro/collect/myCollectList.do";
    //删除指定收藏项
    public static final String DEL_COLLECT_LIST = SERVER_URL + "/mcro/collect/deleteMyCollect.do";


    /**
     * 筛选接口
     */
    //获取父类值
    public static final String APP_FILTER_PARENT_VALUE = SERVER_URL + "/mcro/filter/getFilterId.do";
    //获取父类对应子类值
    public static final String APP_FILTER_CHILD_VALUE = SERVER_URL + "/mcro/filter/getFilterList.do";


    /**
     * APP推送相关
     */
    //APP推送相关接口
    public static final String APP_PUSH_SET = SERVER_URL + "/mcro/user/pushSet.do";

    /**
     * 分享链接
     */
    public static final String TEACHER_SHARE_URL = SERVER_URL + "/share_h5/teacher_share.html?id=";

    /**
     * Like TEACHER_SHARE_URL, this is a page address ending in the id parameter, and the caller
     * appends the identifier. For id 42 the result is SERVER_URL followed by
     * /share_h5/example_share.html?id=42. The id is appended as-is, with no URL encoding done
     * here.
     */
    public static final String EXAMPLE_SHARE_URL = SERVER_URL + "/share_h5/example_share.html?id=";

    /**
     * 精品例文
     */
    //精品例文接口
    public static final String EXAMPLE_LIST = SERVER_URL + "/mcro/example/list.do";

}
