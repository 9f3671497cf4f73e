/*
 * Calls presenter methods directly after a login in @Before and checks the model each hands to its
 * listener against the test backend's data: address book, attendance cards, the week's food and
 * courses, module order and school figures, kids and kin, password change, help and about. Every
 * listener appends to one list, and call clears it, runs the request and returns the first result
 * cast to the expected type. Several tests change backend state and read it back in the same test,
 * such as binding a card, reordering modules, editing a kid and changing the password.
 */
package com.ixrivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixrivan.activity.home.HomeActivity;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.MD5;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.model.AboutUsModel;
import com.ixrivan.model.AddressBookListModel;
import com.ixrivan.model.CardStudentModel;
import com.ixrivan.model.FoodCourseListModel;
import com.ixrivan.model.HelpListModel;
import com.ixrivan.model.HttpSuccessModel;
import com.ixrivan.model.KidInfoModel;
import com.ixrivan.model.KidsCountModel;
import com.ixrivan.model.KidsListModel;
import com.ixrivan.model.KindredModel;
import com.ixrivan.model.LanouIndexModel;
import com.ixrivan.model.ManagerDetailModel;
import com.ixrivan.model.ModuleListModel;
import com.ixrivan.model.ParentListModel;
import com.ixrivan.model.SchoolConfigModel;
import com.ixrivan.model.TeacherDetailModel;
import com.ixrivan.presenter.AboutUsPresenter;
import com.ixrivan.presenter.AddressBookPresenter;
import com.ixrivan.presenter.AttencePresenter;
import com.ixrivan.presenter.FoodClassPresenter;
import com.ixrivan.presenter.HomePresenter;
import com.ixrivan.presenter.MinePresenter;
import com.ixrivan.presenter.MorePresenter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Public presenter calls no screen makes reach the backend and hand their model to the listener. */
public class PresenterCallsTest extends AppTestBase {
    /**
     * Shared by every presenter in a test; call resets it before each request.
     */
    private final List<Object> got = new ArrayList<>();

    @Before
    public void logIn() {
        assertNotNull(login(MOBILE, PASSWORD));
    }

    @Test
    public void addressBook() {
        AddressBookPresenter p = new AddressBookPresenter(got::add);
        AddressBookListModel list = call(AddressBookListModel.class, p::getList);
        assertEquals("张园长", list.getData().get(0).getList().get(0).getName());
        assertEquals("园长", call(ManagerDetailModel.class, () -> p.getManangerDetail("3")).getData().getPosition());
        assertEquals("大一班,中一班", call(TeacherDetailModel.class, () -> p.getTeacherDetail("1")).getData().getClass_name());
    }

    @Test
    public void attendanceCards() {
        AttencePresenter p = new AttencePresenter(got::add);
        assertEquals("S0001", call(CardStudentModel.class, () -> p.getCardStudent("1")).getData().get(0).getCard_no());
        assertEquals("张伟", call(ParentListModel.class, () -> p.getGetParent("1")).getData().get(0).getName());
        assertEquals("绑定成功", call(HttpSuccessModel.class, () -> p.bind("2", "parent", "P0002")).getMsg());
        // Binding card P0002 to parent 2 gives student 1's card list a third entry with that
        // number.
        assertEquals("P0002", call(CardStudentModel.class, () -> p.getCardStudent("1")).getData().get(2).getCard_no());
        // Two requests in flight at once: each reply is parsed as the model of its own request.
        got.clear();
        p.getCardStudent("1");
        p.getGetParent("1");
        // Waits for exactly two replies. Their order is not fixed, so each type is looked for
        // anywhere in the list.
        waitUntil("both replies", () -> got.size() == 2);
        assertTrue("got " + got, got.stream().anyMatch(CardStudentModel.class::isInstance) && got.stream().anyMatch(ParentListModel.class::isInstance));
    }

    @Test
    public void foodAndCourseOfAWeek() throws Exception {
        FoodClassPresenter p = new FoodClassPresenter(got::add);
        // The food list comes back as a raw JSONObject, not a model class, so the lunch is read by
        // key.
        JSONObject food = call(JSONObject.class, () -> p.getFoodList("0"));
        assertEquals("番茄牛腩饭", food.getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("lunch"));
        assertEquals("语言", call(FoodCourseListModel.class, () -> p.getCourseList("0")).getData().get(0).getList().get(0).getName());
    }

    @Test
    public void modulesOrderAndSchoolFigures() {
        MorePresenter more = new MorePresenter(got::add);
        assertEquals("通知公告", call(ModuleListModel.class, more::getList).getData().get(0).getName());
        // Saves a new module order as a JSON array of ids; reading the list again shows a
        // different module first.
        call(HttpSuccessModel.class, () -> more.update("[9,1]"));
        assertEquals("每周食谱", call(ModuleListModel.class, more::getList).getData().get(0).getName());

        HomePresenter home = new HomePresenter(got::add);
        assertEquals(6, call(KidsCountModel.class, home::getSchoolConut).getData().getStudentNum());
        assertEquals("阳光幼儿园", call(SchoolConfigModel.class, home::getSchoolConfig).getData().getName());
        // The home index reflects the same new order.
        assertEquals("每周食谱", call(LanouIndexModel.class, home::getLanouIndexModel).getData().get(0).getName());
    }

    @Test
    public void kids() {
        MinePresenter p = new MinePresenter(got::add);
        assertEquals("张小明", call(KidsListModel.class, p::getMyKidsList).getData().get(0).getName());
        assertEquals("大一班", call(KidInfoModel.class, () -> p.getKidInfo("1")).getData().getClass_name());
        // Edits kid 1's birthday, and the next call reads the kid back to check it.
        call(HttpSuccessModel.class, () -> p.Eidt("1", "", 1, "2019-03-15", "爸爸"));
        assertEquals("2019-03-15", call(KidInfoModel.class, () -> p.getKidInfo("1")).getData().getBirthday());
        assertEquals("切换成功", call(HttpSuccessModel.class, () -> p.changeKid("2")).getMsg());
        assertEquals("爸爸", call(KindredModel.class, p::getKindredList).getData().get(0).getName());
    }

    @Test
    public void passwordHelpAndAbout() {
        MinePresenter p = new MinePresenter(got::add);
        // Both the old and the new password are hashed with the mobile number before they are
        // sent.
        call(HttpSuccessModel.class, () -> p.changePwd(MD5.MD5Pwd(MOBILE, PASSWORD), MD5.MD5Pwd(MOBILE, "654987")));
        CacheUtils.getInstance().saveCache(StaticDataUtils.accessToken, ""); // logged out: LoginActivity shows its form
        // Logging in again with the new password lands on the home screen.
        assertEquals(HomeActivity.class.getName(), login(MOBILE, "654987").getComponent().getClassName());
        assertEquals("如何发布班级圈？", call(HelpListModel.class, p::getHelpList).getData().get(0).getTitle());
        AboutUsPresenter about = new AboutUsPresenter(got::add);
        // The about model carries the contact phone number the backend serves.
        assertEquals("400-800-0000", call(AboutUsModel.class, about::getAboutUs).getData().getTel());
    }

    private <T> T call(Class<T> type, Runnable request) {
        got.clear();
        request.run();
        waitUntil(type.getSimpleName(), () -> !got.isEmpty());
        assertTrue("got " + got.get(0), type.isInstance(got.get(0)));
        return type.cast(got.get(0));
    }
}
