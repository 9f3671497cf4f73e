/*
 * Collects the app's request endpoints as String constants in the nested Link class. Callers read
 * them as Api.Link.NAME. One constant holds a full https URL, and all the others are path
 * fragments. The GROUP-prefixed entries are built by joining the GROUP prefix with a suffix. The
 * notice, message, live and other entries are written out as whole literals. Every value is a
 * compile-time constant, so the compiler inlines it into each class that uses it. Changing a value
 * therefore takes effect only in classes that are recompiled.
 */
package com.ixrivan.common;

/**
 * Has no members of its own besides Link, so it is never instantiated for its data.
 */
public class Api {
    /**
     * Link is an inner, non-static class. Before Java 16 such a class may declare static fields
     * only if they are constant variables, so every entry here must stay a static final String set
     * from a constant expression.
     */
    public class Link{
        /**
         * This is the only entry with a scheme and host. Every other value in Link is a relative
         * path fragment.
         */
        public static final String GETIPLIST = "https://203.0.113.10/data.html";
        /**
         * A shared prefix: each constant from GROUPLIST to GROUPLABELDEL is built by appending a
         * suffix to it, so editing it changes all of them at once.
         */
        public static final String GROUP = "group/";
        public static final String INDEX = "module/app"; //主界面
        public static final String USERCHECKLOGIN = "user/checkLogin"; //查询用户信息
        public static final String SCHOOLCONFIG = "school/config";//学校信息
        public static final String STUDENTLIST = "student/list";//切换幼儿园信息
        public static final String STUDENTINFO = "student/info";//查询幼儿园信息
        public static final String STUDENTEDIT = "student/edit";//编辑幼儿信息
        public static final String STUDENTCHANGE = "student/chanage";//修改幼儿状态
        public static final String GETNOTICEDETAIL = "notice/detail";//公告详情
        public static final String GETPARENTSBYID = "student/getParentsById";//根据ID获取家长
        /**
         * String concatenation of constants is folded at compile time. For example, GROUP + "list"
         * becomes the constant "group/list", which is why these entries stay legal in the inner
         * class.
         */
        public static final String GROUPLIST = GROUP +"list";//获取班级圈列表
        public static final String GROUPDETAIL = GROUP +"detail";//获取班级圈详情
        public static final String GROUPADD = GROUP +"add";//发布班级圈
        public static final String GROUPDELETE = GROUP + "delete";//删除班级圈
        public static final String GROUPPRAISE = GROUP + "praise"; //添加点赞
        public static final String GROUPPRAISELIST = GROUP + "praiseList"; //点赞记录
        public static final String GROUPCOMMENT = GROUP + "comment"; //添加评论
        public static final String GROUPDELETECOMMNEET = GROUP + "deleteComment"; //删除评论
        public static final String GROUPLABELLIST = GROUP + "labelList"; //标签列表
        public static final String GROUPSYSLABELLIST = GROUP + "sysLabelList"; //系统标签列表
        public static final String GROUPLABELADD = GROUP + "labelAdd"; //新增标签
        public static final String GROUPLABELINFO = GROUP + "labelInfo"; //标签详情
        public static final String GROUPLABELDEL = GROUP + "labelDel";  //标签删除
        public static final String MESSAGELIST = "message/list"; //通知列表
        public static final String ATTENCESTAFF = "attence-staff/index"; //教师考勤
        public static final String ATTENCESTUDENT = "attence-student/index"; //学生考勤
        public static final String ATTENCEINFO = "attence-student/info"; //学生考勤信息
        public static final String INTEGRALINDEX = "integral/index"; //成长值详情
        public static final String INTEGRALRANK = "integral/rank"; //积分排行
        public static final String FOODLIST = "food/list"; //食谱
        public static final String TOKENLOGIN = "auth-app/tokenLogin"; //令牌登录
        public static final String LANOUINDEX = "module-lan/index"; //主界面
        public static final String ATTENCESAFELOG = "attence-student/safeLog"; //安全日志
        public static final String ABOUTINDEX = "about/index"; //关于
        public static final String APPLOGIN = "auth-app/login"; //应用登录
        public static final String DEIVCEBAND = "auth-app/deviceBind"; //设备绑定
        public static final String MESSAGEINDEX = "message/index"; //通知未读消息个数
        public static final String MESSAGESETREAD = "message/setRead"; //设置未读消息已读
        public static final String COURSELIST = "course/list"; //课程表
        public static final String ADDRBOOKALLLIST = "addr-book/allList"; //通讯录
        public static final String ADDRBOOKTEACHERINFO = "teacher/info"; //教师信息
        public static final String ADDRBOOKSEARCHLIST = "addr-book/searchList"; //查询通讯录
        public static final String AUTHAPPSMSLOGIN = "auth-app/smsLogin"; //验证码登录
        public static final String SMSSENDCODE = "sms/sendCode"; //发送验证码
        public static final String AUTHFORGOT = "auth/forgot"; //找回密码
        public static final String ADDRBOOKINFODIRECTOR = "addr-book/infoDirector"; //园区电话
        public static final String CAMERALIST = "live/list"; //摄像头列表
        public static final String CAMERASHARGESTATE = "live/shargeState"; //摄像头计费状态
        public static final String CAMERACHECKONLINE = "live/checkOnline"; //检查设备在线
        public static final String COMMONCLASSLIST = "common/classList"; //班级联系亲友
        public static final String COMMONKINDREDLIST = "common/kindredList"; //联系亲友
        public static final String GETADVERT = "school/advert"; //幼儿园广告
        public static final String GETYSTOKEN = "live/getYsToken";//获取摄像头token
        public static final String CLASSLIST = "class/list"; //查询班级列表
        public static final String CLASSDETAIL = "class/detail"; //班级详情
        public static final String CHARGELIVEMEALLIST = "charge/liveMealList"; //套餐列表
        public static final String COUNT = "school/count"; //统计
        public static final String USEREDITPWD = "user/editPwd"; //修改密码
        public static final String CHARGELIVESTATE = "charge/liveState"; //计费状态
        public static final String NOTICETEMPLATELIST = "notice/templateList"; //通知公告类别
        public static final String CARDBING = "card/bind"; //绑定员工卡
        public static final String CARDUNBUND = "card/unbund"; //解绑员工卡
        public static final String CARDSTUDENT = "card/student"; //查询幼儿卡片
        public static final String USEREDITHEADPIC = "user/editHeadPic"; //修改头像
        public static final String MODULECUSTOMSORT = "module/customSort"; //模块自定义排序
        public static final String MODULELIST = "module/list"; //模块列表
        public static final String LIVEENDLOG = "live/endLog"; //结束日志
        public static final String CAMERASOURCE = "live/source"; //摄像头详情
        public static final String LIVESTARTLOG = "live/startLog"; //开始日志
        public static final String CHECKVERSION = "common/checkVersion"; //检查版本
        public static final String CHECKLOG = "live/checkLog"; //检查日志
        public static final String GETSOURCECONF = "live/getSourceConf"; //获取设备能力集
        /**
         * The notice entries from here down are full literal paths with no shared prefix. Moving
         * the notice routes means editing each literal separately.
         */
        public static final String NOITCECOMMENT = "notice/comment"; //公告评论
        public static final String NOTICEPRAISE = "notice/praise"; //公告点赞
        public static final String NOTICECACHECONTENT = "notice/cacheContent"; //定时公告
        public static final String NOTICEADD = "notice/add"; //发布公告
        public static final String NOTICECONFIRMLIST = "notice/confirmList"; //获取确认列表
        public static final String NOTICEREADLIST = "notice/readList"; //确认列表获取未读阅读列表
        public static final String NOTICCECONFIRM = "notice/confirm"; //确认
        public static final String NOTICEDELETE = "/notice/delete";//删除公告
        public static final String NOTICETEMPLATECONFIRM = "notice/templateConfirm"; //选择了确认
        public static final String UPLOADINDEX = "common/upload"; //上传图片
        public static final String GETNOTICELIST = "notice/list"; //获取公告列表
        public static final String NOTICERECEIVE = "notice/receive"; //收到公告
        public static final String HELPLIST = "help/list"; //功能列表
        public static final String NOTICEPRAISELIST = "/notice/praiseList"; //点赞列表
        public static final String NOTICECHARTS = "notice/charts";//获取留言榜
        public static final String NOTICEDETECOMMENT = "notice/deleteComment";//删除公告评论
        /**
         * Like most entries, this is only a path fragment, with no scheme or host.
         */
        public static final String PAYH5 = "pay/h5";//H5支付
    }
}
