/*
 * Shows the calculator names from a string array in a plain list. Tapping a row opens the activity
 * at the same index of CALCULATORS, and the toolbar's back icon behaves like the Back key.
 */
package com.norravik.activity.Calculators_and_Tools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norravik.R;
import com.norravik.activity.Calculators_and_Tools.carplanner.CarPlannerActivity;
import com.norravik.activity.Calculators_and_Tools.childeducationplanner.ChildEducationPlannerActivity;
import com.norravik.activity.Calculators_and_Tools.childmarriageplanner.ChildMarriagePlannerActivity;
import com.norravik.activity.Calculators_and_Tools.emicalculator.EmiCalculatorActivity;
import com.norravik.activity.Calculators_and_Tools.houseplanner.HousePlannerActivity;
import com.norravik.activity.Calculators_and_Tools.insuranceplanner.InsurancePlannerActivity;
import com.norravik.activity.Calculators_and_Tools.lumpsumcalculator.LumpsumCalculatorActivity;
import com.norravik.activity.Calculators_and_Tools.retirementplanner.RetirementPlannerActivity;
import com.norravik.activity.Calculators_and_Tools.sipcalculator.SIPCalculatorActivity;
import com.norravik.activity.Calculators_and_Tools.targetcorpus.TargetCorpusPlanner;
import com.norravik.activity.Calculators_and_Tools.travelplanner.TravelPlannerActivity;

/**
 * The drawer's "Calculators": a list that opens each of the eleven calculators. The order of
 * CALCULATORS follows the string-array calculator_names.
 */
public class CalculatorAndToolsIndexActivity extends AppCompatActivity {

    /**
     * The tapped row's position is used directly as the index, so the string array and this array
     * must have the same length and order. A name with no class at its index throws
     * ArrayIndexOutOfBoundsException, and a misordered entry opens the wrong calculator.
     */
    private static final Class<?>[] CALCULATORS = {
            EmiCalculatorActivity.class, SIPCalculatorActivity.class, LumpsumCalculatorActivity.class,
            TargetCorpusPlanner.class, CarPlannerActivity.class, HousePlannerActivity.class,
            TravelPlannerActivity.class, ChildEducationPlannerActivity.class, ChildMarriagePlannerActivity.class,
            RetirementPlannerActivity.class, InsurancePlannerActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculators_index);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_button);
        toolbar.setTitle(R.string.calculators_and_tools);
        setSupportActionBar(toolbar);
        // Routes the toolbar's back icon through onBackPressed, so both ways out behave the same.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ListView listCalculators = (ListView) findViewById(R.id.listCalculators);
        // simple_list_item_1 shows each name as one line of text. Rows follow the array's order,
        // so row 0 is the first name.
        listCalculators.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.calculator_names)));
        listCalculators.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each class in CALCULATORS must be an Activity declared in the manifest for
                // startActivity to open it. The slide-in animation replaces the default
                // transition.
                startActivity(new Intent(CalculatorAndToolsIndexActivity.this, CALCULATORS[position]));
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            }
        });
    }
}
