/*
 * Holds shared constants: string keys for cached login, school, class and student values, plus
 * integer codes used when moving between screens. Each key's text equals its field name, so the
 * stored key is the same string that appears in the code.
 */
package com.ixrivan.common;

public class StaticDataUtils {

    //缓存的键
    public static final String accessToken = "accessToken";
    public static final String ip = "ip";
    public static final String domain = "domain";
    public static final String isTokenLogin = "isTokenLogin";
    public static final String isPublishCircle = "isPublishCircle";
    public static final String userHeadPic = "userHeadPic";
    public static final String userAlias = "userAlias";
    public static final String userAccount = "userAccount";
    public static final String userMobile = "userMobile";
    public static final String userName = "userName";
    public static final String schoolId = "schoolId";
    public static final String schoolName = "schoolName";
    public static final String schoolLogo = "schoolLogo";
    public static final String schoolOemId = "schoolOemId";
    public static final String classId = "classId";
    public static final String className = "className";
    public static final String currentStudentId = "currentStudentId";
    public static final String currentStudentName = "currentStudentName";
    public static final String currentStudentBirthday = "currentStudentBirthday";
    public static final String currentStudentHeadPic = "currentStudentHeadPic";
    public static final String checkLoginTimes = "checkLoginTimes";

    //页面返回码
    public static final int BACKPUBLISH = 100;

    //页面请求码
    public static final int TOCHOOSERANGE = 1001;
    /**
     * Request codes run from 1001 to 1007 with no repeats, so a returning screen can be identified
     * by its request code alone.
     */
    public static final int TOCHOOSELABEL = 1002;
    public static final int TOCHOOSEMODEL = 1003;
    public static final int TOEDITCONTENT = 1004;
    public static final int REQUEST_CODE_CHOOSE_PHOTO_ALBUM = 1005;
    public static final int REQUEST_VIDEO_CODE = 1006;
    public static final int TAKEVIDEO = 1007;
}
