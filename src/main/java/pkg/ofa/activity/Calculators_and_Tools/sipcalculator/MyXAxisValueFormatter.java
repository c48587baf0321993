package pkg.ofa.activity.Calculators_and_Tools.sipcalculator;

import com.github.mikephilNew.chartingNew.charts.CombinedChart;
import com.github.mikephilNew.chartingNew.data.Entry;
import com.github.mikephilNew.chartingNew.formatter.ValueFormatter;
import com.github.mikephilNew.chartingNew.utils.ViewPortHandler;

import java.util.ArrayList;

public class MyXAxisValueFormatter extends ValueFormatter {
    private ArrayList<String> labelList;
    private int position=0;
    private CombinedChart mChart;

    public MyXAxisValueFormatter(ArrayList<String> labelList, CombinedChart mChart) {
        this.labelList = labelList;
        this.mChart=mChart;
        // Starting at the last index means the first call returns the last label, and the second
        // call wraps to the first.
        position=labelList.size()-1;
    }

    // Hands out the labels in turn on each call, wrapping back to the first one.
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Fallback text if the lookup fails. The label depends on call order, not on value.
        String s=""+value;

        // Wraps once the counter passes the end. On an empty list, get always throws, so the raw
        // value is returned.
        if (position>labelList.size()-1) position=0;

        try{
            s=labelList.get(position);
            System.out.println("Formatted Value at "+position+" : "+s);
        }catch (Exception ex){
            System.out.println("Default Value returned - "+value);
        }
        ++position;
        return s;
    }

}
