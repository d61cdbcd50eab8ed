package com.telvotia.shayarilikhe.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The editor's base screen.
 */
public class BaseActivity extends AppCompatActivity {
}
