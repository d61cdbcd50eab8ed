/*
 * Builds one flat list of apps from Share's app-center categories and shows their names in a plain
 * list view. The two lists al_apps and al_names are filled in step, so a list row's position
 * indexes the matching SubCatModel in al_apps. A tap reads that app's package name and opens its
 * store page.
 */
package com.telvotia.shayarilikhe.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.common.Share;
import com.telvotia.shayarilikhe.model.CategoryModel;
import com.telvotia.shayarilikhe.model.SubCatModel;

import java.util.ArrayList;

/**
 * App center: lists the apps held in Share's app-center lists; a tap opens the app's store page.
 */
public class HomePageActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private ListView lv_apps;
    private ArrayList<SubCatModel> al_apps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        ArrayList<String> al_names = new ArrayList<>();
        // The home categories come first and the other app-center categories after them, so rows
        // follow that order. Copying into a new list keeps the addAll from changing
        // Share.al_app_center_home_data.
        ArrayList<CategoryModel> al_categories = new ArrayList<>(Share.al_app_center_home_data);
        al_categories.addAll(Share.al_app_center_data);
        for (CategoryModel category : al_categories) {
            // Each sub-category adds one entry to al_apps and one to al_names at the same index,
            // which onItemClick relies on when it maps a row back to its app.
            for (SubCatModel app : category.getSub_category()) {
                al_apps.add(app);
                al_names.add(app.getName());
            }
        }

        lv_apps = findViewById(R.id.lv_apps);
        lv_apps.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, al_names));
        lv_apps.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String package_name = al_apps.get(position).getPackage_name();
        // The market: scheme needs an app that handles it. When none does, startActivity throws
        // ActivityNotFoundException and the same package id opens as an https store link instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + package_name)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + package_name)));
        }
    }
}
