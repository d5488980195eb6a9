package com.zalrevex.miwitracker;

import static org.junit.Assert.assertTrue;


import com.zalrevex.miwitracker.ui.activity.LoginActivity;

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
}
