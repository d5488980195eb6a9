package com.zalrevex.miwitracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.zalrevex.miwitracker.ui.activity.LoginActivity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;

import org.junit.Test;

public class LoginTest extends AppTest {

    /** Start with no stored login: the launcher goes on to the login screen, whose form shows. */
    @Test
    public void startWithoutLoginShowsLoginForm() throws Exception {
        launch();
        LoginActivity login = follow(LoginActivity.class);
        assertTrue(login.findViewById(R.id.phone_number_edt).isShown());
        assertTrue(login.findViewById(R.id.password_edt).isShown());
        assertTrue(login.findViewById(R.id.login_btn).isShown());
    }

    /** A1: a stored name and password log in by themselves: session saved, main screen opened. */
    @Test
    public void storedLoginOpensMainScreen() throws Exception {
        storeLogin("parent@example.com", "secret123");
        launch();
        MainActivity main = follow(MainActivity.class);
        assertFalse(sp().getString("Access_Token", "").isEmpty());
        assertEquals(server.user("parent@example.com").get("UserId").getAsInt(), sp().getInt("UserId", 0));
        waitFor("the current watch", () -> "358800000000011".equals(sp().getString("SerialNumber", "")));
    }
}
