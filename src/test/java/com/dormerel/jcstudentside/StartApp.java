/*
 * Drives the launch path end to end and prints rather than asserts. It swaps the shared back end
 * for one reading stubs/backend/answers, then goes from GuideActivity through LoginActivity to
 * MainActivity by clicks, starting each next screen from the intent the last one started. Before
 * each screen it counts the open windows, so print shows only the windows that screen opened.
 */
package com.dormerel.jcstudentside;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import backend.Backend;
import com.dormerel.jcstudentside.ui.activity.login.LoginActivity;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as its launcher does, against the back-end stand-in with the answers in stubs/backend/answers,
 * and goes through the first screens as a user: the agreement, the SMS login, the main screen. Prints what each
 * screen shows. Run with: mvn -B test -Dtest=StartApp
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // backend is static, so the replacement stays for any test run after this one in the same
        // JVM.
        backend.stop();
        backend = new Backend(Paths.get("stubs/backend/answers"));
        // Needed again because pointAppAtBackend pointed jc.mainUrl at the back end just stopped.
        System.setProperty("jc.mainUrl", backend.url());

        // Windows opened from here on belong to the agreement screen.
        int windows = windows().size();
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Focus is given as in StartTest's guide tests; only then are the agreement's texts
        // expected on screen.
        guide.windowFocusChanged(true);
        idle();
        print("Agreement", windows);
        findText("同意").performClick();
        idle();

        windows = windows().size();
        // The intent GuideActivity started after the click is built here into the login screen.
        LoginActivity login = start(LoginActivity.class, nextActivity(guide.get()));
        print("Login", windows);
        ((EditText) login.findViewById(R.id.et_login_mobile)).setText("13800000000");
        login.findViewById(R.id.btn_login_send_code).performClick();
        // Waits until the code request is answered and handled; the code then typed is pulled from
        // the same answer file by a regex where (?s) lets .* cross lines and $1 keeps the digits
        // after "ResultData": , so {"ResultData":482916} gives 482916.
        request("crestedIbisLoginCode");
        // The code the user receives by SMS: what the back end answered.
        String sms = new String(Files.readAllBytes(Paths.get("stubs/backend/answers/crestedIbisLoginCode.json")));
        ((EditText) login.findViewById(R.id.et_login_code)).setText(sms.replaceAll("(?s).*\"ResultData\":(\\d+).*", "$1"));
        ((CheckBox) login.findViewById(R.id.ck_login)).setChecked(true);
        // The agreement box is ticked first, since loginNeedsTheAgreementTicked shows that no
        // login request goes out without it.
        login.findViewById(R.id.btn_login).performClick();
        request("loginNewUrl");

        windows = windows().size();
        start(MainActivity.class, nextActivity(login));
        // Lets the main screen's own requests and their answers finish before its texts are
        // printed.
        settle();
        print("Main screen", windows);
    }

    private static void print(String screen, int firstWindow) {
        List<String> texts = new ArrayList<>();
        List<View> roots = windows();
        // Only windows opened after the count taken before this screen started.
        for (View root : roots.subList(firstWindow, roots.size())) {
            texts.addAll(texts(root));
        }
        // Texts are joined with " | " on one line per screen.
        System.out.println("== " + screen + ": " + String.join(" | ", texts));
    }
}
