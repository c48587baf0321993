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
        // Initial index only; each call sets it from the value being formatted.
        position=labelList.size()-1;
    }

    // Returns the label at the index given by the x value.
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Fallback text if the lookup fails. The label depends on the value.
        String s=""+value;

        // Index taken from the value. If it is out of range or the list is empty, get throws, so
        // the raw value is returned.
        position=Math.round(value);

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
