/*
 * Draws one growth chart for a baby, either height, weight or head size as chosen by growthType 0,
 * 1 or 2, and shows a suggestion text for the baby's age. When the activity is created it reads
 * gender, type and birth time from the arguments. It then queries reference rows for that gender
 * from the local database and draws two reference curves, plus a marker at the baby's current age.
 * It stays registered on EventBus from onCreate to onDestroy, and each BabyGrowthRefreshEvent
 * filters the posted entries, updates the "last added" text, and rebuilds or extends one line of
 * the baby's own measurements. The shared lines list, chartData and recordLine tie these steps
 * together: a draw method must run first, because rebuildChart reuses the chartData it creates.
 */
package com.teltefen.mama.baby.features.baby.grow.curve;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yanzhenjie.nohttp.Logger;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.db.BabyDatabase;
import com.teltefen.mama.baby.db.GrowRecord;
import com.teltefen.mama.baby.db.GrowRecordDao;
import com.teltefen.mama.baby.entity.BabyRecordListEntity;
import com.teltefen.mama.baby.event.BabyGrowthRefreshEvent;
import com.teltefen.mama.baby.user.DateUtils;
import com.teltefen.mama.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.LineChartView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lifecycle and event hooks feed the same chart fields, so the draw methods and the refresh
 * handlers must agree on the layout of lines.
 */
public class BabyGrowCurveFragment extends BaseFragment {

    /**
     * Bound by ButterKnife in onViewCreated and set back to null by unbind in onDestroyView, which
     * is what the event handler checks.
     */
    @BindView(R2.id.grow_curve_line_chart_view)
    LineChartView mLineChartView;

    @BindView(R2.id.grow_curve_suggest)
    TextView mTvSuggest;

    /**
     * Shows how long ago the first kept record entry was written, or a "not added" text when no
     * entry passes the filters.
     */
    @BindView(R2.id.grow_curve_updated_time)
    TextView mTvTime;

    private int pointRadius = 2;
    private int maxLabelCount = 5;
    private int lineWidth = 1;
    /**
     * Left false, so the extra point colour in the draw methods is only applied if this is
     * switched on.
     */
    private boolean useGradientColors;
    private boolean showAxes = true;
    private boolean showAxisNames = true;
    private boolean showPoints = true;
    private boolean showLabels = true;
    private boolean showPointLabels = true;
    private boolean filled = true;
    /**
     * Passed to setHasLabelsOnlyForSelected, so with the default true, point labels appear only
     * for the selected point.
     */
    private boolean pointValuesVisible = true;
    private ValueShape pointShape = ValueShape.CIRCLE;
    private boolean animated = true;
    private boolean clickable = true;

    /**
     * 0 is height, 1 is weight and 2 is head size. Any other value draws no chart and sets no
     * suggestion text.
     */
    private int growthType;
    private int babyGender;
    /**
     * Every DateUtils call receives this multiplied by 1000 through DateUtils.multiplyBy, so the
     * stored value is in a unit 1000 times coarser than DateUtils takes.
     */
    private long babyBirthTime;

    /**
     * Reference rows for the current gender, replaced on each loadGrowRecords call and used in the
     * order the query returns them.
     */
    private List<GrowRecord> growRecords = new ArrayList<>();
    private LineChartData chartData;
    /**
     * Chart lines in drawing order: the min reference curve, the max reference curve, the optional
     * age marker, then at most one record line appended by rebuildChart.
     */
    List<Line> lines = new ArrayList<Line>();

    /**
     * The baby's measurement line currently inside lines, or null before the first rebuild. Kept
     * so a full refresh can remove it and load-more can add points to it.
     */
    private Line recordLine;

    /**
     * Filtered entries gathered across pages. Only its first element is read, to compute the
     * days-since text.
     */
    List<BabyRecordListEntity.DataEntity> growthEntries = new ArrayList<>();

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can still arrive after
        // onDestroyView has unbound the views.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.baby_fragment_grow_curve, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments every field keeps its default 0, which means a height chart for gender
        // 0 with birth time 0.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            babyGender = bundle.getInt("baby_gender");
            growthType = bundle.getInt("type_key");
            babyBirthTime = bundle.getLong("baby_birth_time");
        }

        //加载成长记录数据
        loadGrowRecords();
        // Runs after the views are bound in onViewCreated, because it writes to mTvSuggest.
        updateSuggestText();
    }

    /**
     * 成长的建議文字描述
     */
    private void updateSuggestText() {
        // Current age in fractional months. The bands below are closed at their upper end, so 3.0
        // months picks the 0-to-3 height text and 3.1 picks the 3-to-24 text. An age of 0 or less
        // matches no branch, and the text keeps its layout value.
        float totalMonth = DateUtils.pregnancyMonthsNow(DateUtils.multiplyBy(babyBirthTime, 1000));
        switch (growthType) {
            case 0:
                if (totalMonth > 0 && totalMonth <= 3) {
                    mTvSuggest.setText(R.string.baby_growth_height_0_to_3_month);
                } else if (totalMonth > 3 && totalMonth <= 24) {
                    mTvSuggest.setText(R.string.baby_growth_height_3_to_24_month);
                } else if (totalMonth > 24 && totalMonth <= 72) {
                    mTvSuggest.setText(R.string.baby_growth_height_24_to_72_month);
                } else if (totalMonth > 72) {
                    mTvSuggest.setText(R.string.baby_growth_height_over_72_month);
                }
                break;
            case 1:
                if (totalMonth > 0 && totalMonth <= 3) {
                    mTvSuggest.setText(R.string.baby_growth_weight_0_to_3_month);
                } else if (totalMonth > 3 && totalMonth <= 24) {
                    mTvSuggest.setText(R.string.baby_growth_weight_3_to_24_month);
                } else if (totalMonth > 24 && totalMonth <= 72) {
                    mTvSuggest.setText(R.string.baby_growth_weight_24_to_72_month);
                } else if (totalMonth > 72) {
                    mTvSuggest.setText(R.string.baby_growth_weight_over_72_month);
                }
                break;
            // Head size uses finer bands than height and weight, with a separate 6-to-12 and
            // 12-to-24 split.
            case 2:
                if (totalMonth > 0 && totalMonth <= 6) {
                    mTvSuggest.setText(R.string.baby_growth_head_0_to_6_month);
                } else if (totalMonth > 6 && totalMonth <= 12) {
                    mTvSuggest.setText(R.string.baby_growth_head_6_to_12_month);
                } else if (totalMonth > 12 && totalMonth <= 24) {
                    mTvSuggest.setText(R.string.baby_growth_head_12_to_24_month);
                } else if (totalMonth > 24 && totalMonth <= 72) {
                    mTvSuggest.setText(R.string.baby_growth_head_24_to_72_month);
                } else if (totalMonth > 72) {
                    mTvSuggest.setText(R.string.baby_growth_head_over_72_month);
                }
                break;
        }
    }

    /**
     * 加载成长记录
     */
    private void loadGrowRecords() {
        //查询本地仓库成长记录 根据性别
        Logger.i("性别：" + babyGender);
        // No ordering is requested, so later code that reads the last row, such as the age marker
        // height, depends on the order the query returns.
        growRecords = BabyDatabase.getInstance().getGrowRecordDao().queryBuilder()
                .where(GrowRecordDao.Properties.sexProperty.eq(babyGender))
                .list();
        // Cleared before redrawing so a second call does not stack duplicate curves. recordLine is
        // reset because it lived in the cleared list.
        lines.clear();
        recordLine = null;
        switch (growthType) {
            case 0:
                drawHeightChart();
                break;
            case 1:
                drawWeightChart();
                break;
            case 2:
                drawHeadChart();
                break;
        }
    }

    /**
     * 身高方面曲线
     */
    private void drawHeightChart() {

        // Pass 0 appends min heights in record order. Pass 1 inserts each max height at index 0,
        // so that line runs backwards: records at months 0, 1, 2 give min points at 0, 1, 2 and
        // max points at 2, 1, 0.
        for (int i = 0; i < 2; i++) {
            List<PointValue> values = new ArrayList<PointValue>();
            for (int j = 0; j < growRecords.size(); j++) {
                if (i == 0) {
                    values.add(new PointValue(growRecords.get(j).getMonth(), growRecords.get(j).getMinHeight()));
                } else if (i == 1) {
                    values.add(0, new PointValue(growRecords.get(j).getMonth(), (growRecords.get(j).getMaxHeight())));
                }
            }
            // Both reference curves share one colour, COLORS[1], which rebuildChart also uses for
            // height record points.
            Line line = new Line(values);
            line.setColor(ChartUtils.COLORS[1]);
            line.setCubic(true);
            line.setShape(pointShape);
            line.setFilled(filled);
            line.setHasLines(true);
            line.setStrokeWidth(lineWidth);
            line.setHasLabels(showPointLabels);
            line.setHasLabelsOnlyForSelected(pointValuesVisible);
            line.setHasPoints(showPoints);
            line.setSquare(false);
            line.bp(clickable);
            if (useGradientColors) {
                // Pass 0 would take COLORS[1] and pass 1 COLORS[2], wrapping with the modulo if
                // the array were shorter.
                line.setPointColor(ChartUtils.COLORS[(i + 1) % ChartUtils.COLORS.length]);
            }
            lines.add(line);
        }

        //添加成长的线
        if (DateUtils.pregnancyMonthsNow(DateUtils.multiplyBy(babyBirthTime, 1000)) >= 0 && DateUtils.pregnancyMonthsNow(DateUtils.multiplyBy(babyBirthTime, 1000)) <= 72) {
            // The marker's top point uses the last reference row, so it needs at least one row.
            if (growRecords.size() > 0) {
                List<PointValue> childHeightValues = new ArrayList<PointValue>();
                // Both points share the current age as x. One sits at 0 and one 20 above the last
                // row's max height, e.g. a last max of 110 puts the top point at 130.
                childHeightValues.add(new PointValue(DateUtils.pregnancyMonthsNow(DateUtils.multiplyBy(babyBirthTime, 1000)), 0));
                childHeightValues.add(new PointValue(DateUtils.pregnancyMonthsNow(DateUtils.multiplyBy(babyBirthTime, 1000)), (growRecords.get(growRecords.size() - 1).getMaxHeight() + 20)));
                Line childHeightLine = new Line(childHeightValues);
                childHeightLine.setColor(ChartUtils.COLORS[1]);
                childHeightLine.setShape(pointShape);
                childHeightLine.setFilled(filled);
                // With lines off, the marker shows only its two points and no connecting segment.
                childHeightLine.setHasLines(false);
                childHeightLine.setStrokeWidth(lineWidth);
                childHeightLine.setHasLabels(showPointLabels);
                childHeightLine.setHasLabelsOnlyForSelected(pointValuesVisible);
                childHeightLine.setHasPoints(showPoints);
                childHeightLine.setSquare(false);
                childHeightLine.bp(clickable);
                lines.add(childHeightLine);
            }
        }

        chartData = new LineChartData(lines);

        if (showAxes) {
            Axis axisX = new Axis();
            Axis axisY = new Axis().setHasLines(true);
            if (showAxisNames) {
                axisY.setName(getResources().getString(R.string.baby_height_with_unit));
            }
            List<AxisValue> axisXValues = new ArrayList<AxisValue>();
            // Builds 37 labels at months 0, 2, …, 72, since the value is j * 2. Only the last one,
            // at 72, gets trailing spaces appended to its text.
            for (int j = 0; j <= 36; j++) {
                if (j == 36) {
                    AxisValue axisValue = new AxisValue(j * 2);
                    axisValue.setLabel(getResources().getString(R.string.baby_several_month_with_holder_2, j * 2) + "        ");
                    axisXValues.add(axisValue);
                } else {
                    AxisValue axisValue = new AxisValue(j * 2);
                    axisValue.setLabel(getResources().getString(R.string.baby_several_month_with_holder_2, j * 2));
                    axisXValues.add(axisValue);
                }
            }
            axisX.setValues(axisXValues);
            // Label width is sized for at most 4 characters.
            axisX.setMaxLabelChars(4);
            chartData.setAxisXBottom(axisX);
            chartData.setAxisYLeft(axisY);
        } else {
            chartData.setAxisXBottom(null);
            chartData.setAxisYLeft(null);
        }

        mLineChartView.setInteractive(true);
        mLineChartView.setZoomType(ZoomType.HORIZONTAL);
        // Zoom is horizontal only and limited to 10 times.
        mLineChartView.setMaxZoom((float) 10);
        mLineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        mLineChartView.setLineChartData(chartData);

        // With automatic calculation off, later setLineChartData calls from rebuildChart keep the
        // maximum viewport computed here instead of recalculating it from the record points.
        mLineChartView.setViewportCalculationEnabled(false);
        {
            // Copies the full maximum viewport to keep its vertical range, then narrows the
            // visible x range to months 0 to 8.
            Viewport v = new Viewport(mLineChartView.getMaximumViewport());
            v.left = 0;
            v.right = 8;
            mLineChartView.setCurrentViewport(v);
        }

    }

    /**
     * 体重
     */
    private void drawWeightChart() {
        // Same two-pass build as the height chart, with weights: the min line runs in record order
        // and the max line in reverse.
        for (int i = 0; i < 2; i++) {
            List<PointValue> values = new ArrayList<PointValue>();
            for (int j = 0; j < growRecords.size(); j++) {
                if (i == 0) {
                    values.add(new PointValue(growRecords.get(j).getMonth(), growRecords.get(j).getMinWeight()));
                } else if (i == 1) {
                    values.add(0, new PointValue(growRecords.get(j).getMonth(), (growRecords.get(j).getMaxWeight())));
                }
            }

            Line line = new Line(values);
            // COLORS[2] matches the point colour rebuildChart uses for weight records.
            line.setColor(ChartUtils.COLORS[2]);
            line.setCubic(true);
            line.setShape(pointShape);
            line.setFilled(filled);
            line.setHasLines(true);
            line.setStrokeWidth(lineWidth);
            line.setHasLabels(showPointLabels);
            line.setHasLabelsOnlyForSelected(pointValuesVisible);
            line.setHasPoints(showPoints);
            line.setSquare(false);
            line.bp(clickable);
            if (useGradientColors) {
                line.setPointColor(ChartUtils.COLORS[(i + 1) % ChartUtils.COLORS.length]);
            }
            lines.add(line);
        }

        //添加成长的线
        if (DateUtils.pregnancyMonthsNow(DateUtils.multiplyBy(babyBirthTime, 1000)) > 0 && DateUtils.pregnancyMonthsNow(DateUtils.multiplyBy(babyBirthTime, 1000)) < 72) {
            if (growRecords.size() > 0) {
                List<PointValue> childHeightValues = new ArrayList<PointValue>();
                childHeightValues.add(new PointValue(DateUtils.pregnancyMonthsNow(DateUtils.multiplyBy(babyBirthTime, 1000)), 0));
                // The marker top sits 10 above the last row's max weight, e.g. 18 gives 28, where
                // height and head use 20.
                childHeightValues.add(new PointValue(DateUtils.pregnancyMonthsNow(DateUtils.multiplyBy(babyBirthTime, 1000)), (growRecords.get(growRecords.size() - 1).getMaxWeight() + 10)));
                Line childHeightLine = new Line(childHeightValues);
                childHeightLine.setColor(ChartUtils.COLORS[2]);
                childHeightLine.setShape(pointShape);
                childHeightLine.setFilled(filled);
                childHeightLine.setHasLines(false);
                childHeightLine.setStrokeWidth(lineWidth);
                childHeightLine.setHasLabels(showPointLabels);
                childHeightLine.setHasLabelsOnlyForSelected(pointValuesVisible);
                childHeightLine.setHasPoints(showPoints);
                childHeightLine.setSquare(false);
                childHeightLine.bp(clickable);
                lines.add(childHeightLine);
            }
        }

        chartData = new LineChartData(lines);

        if (showAxes) {
            Axis axisX = new Axis();
            Axis axisY = new Axis().setHasLines(true);
            if (showAxisNames) {
                axisY.setName(getResources().getString(R.string.baby_weight_with_unit));
            }
            List<AxisValue> axisXValues = new ArrayList<AxisValue>();
            for (int j = 0; j <= 36; j++) {
                if (j == 36) {
                    AxisValue axisValue = new AxisValue(j * 2);
                    axisValue.setLabel(getResources().getString(R.string.baby_several_month_with_holder_2, j * 2) + "        ");
                    axisXValues.add(axisValue);
                } else {
                    AxisValue axisValue = new AxisValue(j * 2);
                    axisValue.setLabel(getResources().getString(R.string.baby_several_month_with_holder_2, j * 2));
                    axisXValues.add(axisValue);
                }
            }
            axisX.setValues(axisXValues);
            axisX.setMaxLabelChars(4);
            chartData.setAxisXBottom(axisX);
            chartData.setAxisYLeft(axisY);
        } else {
            chartData.setAxisXBottom(null);
            chartData.setAxisYLeft(null);
        }

        mLineChartView.setInteractive(true);
        mLineChartView.setZoomType(ZoomType.HORIZONTAL);
        mLineChartView.setMaxZoom((float) 10);
        mLineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        mLineChartView.setLineChartData(chartData);

        mLineChartView.setViewportCalculationEnabled(false);
        {
            Viewport v = new Viewport(mLineChartView.getMaximumViewport());
            v.left = 0;
            v.right = 8;
            mLineChartView.setCurrentViewport(v);
        }

    }

    /**
     * 头围
     */
    private void drawHeadChart() {
        // Same two-pass build with head sizes: the min line in record order, the max line
        // reversed.
        for (int i = 0; i < 2; i++) {
            List<PointValue> values = new ArrayList<PointValue>();
            for (int j = 0; j < growRecords.size(); j++) {
                if (i == 0) {
                    values.add(new PointValue(growRecords.get(j).getMonth(), growRecords.get(j).getMinHeadSize()));
                } else if (i == 1) {
                    values.add(0, new PointValue(growRecords.get(j).getMonth(), (growRecords.get(j).getMaxHeadSize())));
                }
            }

            Line line = new Line(values);
            // COLORS[4] matches the point colour rebuildChart uses for head size records.
            line.setColor(ChartUtils.COLORS[4]);
            line.setCubic(true);
            line.setShape(pointShape);
            line.setFilled(filled);
            line.setHasLines(true);
            line.setStrokeWidth(lineWidth);
            line.setHasLabels(showPointLabels);
            line.setHasLabelsOnlyForSelected(pointValuesVisible);
            line.setHasPoints(showPoints);
            line.setSquare(false);
            line.bp(clickable);
            if (useGradientColors) {
                line.setPointColor(ChartUtils.COLORS[(i + 1) % ChartUtils.COLORS.length]);
            }
            lines.add(line);
        }

        //添加成长的线
        if (DateUtils.pregnancyMonthsNow(DateUtils.multiplyBy(babyBirthTime, 1000)) > 0 && DateUtils.pregnancyMonthsNow(DateUtils.multiplyBy(babyBirthTime, 1000)) < 72) {
            if (growRecords.size() > 0) {
                List<PointValue> childHeightValues = new ArrayList<PointValue>();
                childHeightValues.add(new PointValue(DateUtils.pregnancyMonthsNow(DateUtils.multiplyBy(babyBirthTime, 1000)), 0));
                // The marker top sits 20 above the last row's max head size.
                childHeightValues.add(new PointValue(DateUtils.pregnancyMonthsNow(DateUtils.multiplyBy(babyBirthTime, 1000)), (growRecords.get(growRecords.size() - 1).getMaxHeadSize() + 20)));
                Line childHeightLine = new Line(childHeightValues);
                childHeightLine.setColor(ChartUtils.COLORS[4]);
                childHeightLine.setShape(pointShape);
                childHeightLine.setFilled(filled);
                childHeightLine.setHasLines(false);
                childHeightLine.setStrokeWidth(lineWidth);
                childHeightLine.setHasLabels(showPointLabels);
                childHeightLine.setHasLabelsOnlyForSelected(pointValuesVisible);
                childHeightLine.setHasPoints(showPoints);
                childHeightLine.setSquare(false);
                childHeightLine.bp(clickable);
                lines.add(childHeightLine);
            }
        }

        chartData = new LineChartData(lines);

        if (showAxes) {
            Axis axisX = new Axis();
            Axis axisY = new Axis().setHasLines(true);
            if (showAxisNames) {
                // Only the y-axis name differs from the other two charts. The x-axis labels and
                // viewport are the same.
                axisY.setName(getResources().getString(R.string.baby_head_size_with_unit));
            }
            List<AxisValue> axisXValues = new ArrayList<AxisValue>();
            for (int j = 0; j <= 36; j++) {
                if (j == 36) {
                    AxisValue axisValue = new AxisValue(j * 2);
                    axisValue.setLabel(getResources().getString(R.string.baby_several_month_with_holder_2, j * 2) + "        ");
                    axisXValues.add(axisValue);
                } else {
                    AxisValue axisValue = new AxisValue(j * 2);
                    axisValue.setLabel(getResources().getString(R.string.baby_several_month_with_holder_2, j * 2));
                    axisXValues.add(axisValue);
                }
            }
            axisX.setValues(axisXValues);
            axisX.setMaxLabelChars(4);
            chartData.setAxisXBottom(axisX);
            chartData.setAxisYLeft(axisY);
        } else {
            chartData.setAxisXBottom(null);
            chartData.setAxisYLeft(null);
        }

        mLineChartView.setInteractive(true);
        mLineChartView.setZoomType(ZoomType.HORIZONTAL);
        mLineChartView.setMaxZoom((float) 10);
        mLineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        mLineChartView.setLineChartData(chartData);

        mLineChartView.setViewportCalculationEnabled(false);
        {
            Viewport v = new Viewport(mLineChartView.getMaximumViewport());
            v.left = 0;
            v.right = 8;
            mLineChartView.setCurrentViewport(v);
        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the event handler uses to detect that no view
        // exists.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so the fragment stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onGrowthRefreshEvent(BabyGrowthRefreshEvent event) {
        // The views are unbound while the fragment has none, and the handler then does nothing.
        if (mLineChartView == null) {
            return;
        }
        // The text and entry list are updated first, then the chart. The two steps filter the
        // event list on their own.
        addNewRecords(event);
        updateChart(event);
    }

    /**
     * Keeps entries with a non-zero value for the current type, written on or after the birth day.
     * Only the height case also drops entries more than 72 months after birth, so weight and head
     * size keep older ones here even though the chart skips them.
     */
    private void addNewRecords(BabyGrowthRefreshEvent event) {
        List<BabyRecordListEntity.DataEntity> tempList = new ArrayList<>();
        switch (growthType) {
            case 0:
                for (BabyRecordListEntity.DataEntity data : event.getGrowthList()) {
                    if (data.getHeight() != 0 && DateUtils.isNotBeforeDay(DateUtils.multiplyBy(data.getWriteTime(), 1000),
                            DateUtils.multiplyBy(babyBirthTime, 1000)) && DateUtils.pregnancyMonths(
                            DateUtils.multiplyBy(babyBirthTime, 1000), DateUtils.multiplyBy(data.getWriteTime(), 1000)) <= 72) {
                        tempList.add(data);
                    }
                }
                // Load-more appends to the earlier pages. Any other event replaces the whole list.
                if (event.isLoadMore()) {
                    growthEntries.addAll(tempList);
                } else {
                    growthEntries.clear();
                    growthEntries.addAll(tempList);
                }
                if (growthEntries.size() == 0) {
                    mTvTime.setText(R.string.baby_growth_height_not_add);
                } else {
                    // Uses the first kept entry. After load-more this is still the first entry of
                    // the earliest page, so the text changes only on a full refresh or when the
                    // list was empty.
                    long dayDis = DateUtils.daysSinceToday(DateUtils.multiplyBy(growthEntries.get(0).getWriteTime(), 1000));
                    // A distance of 0 selects the "added today" text. Any other value is formatted
                    // into the several-days string, e.g. 3 gives the text for 3 days.
                    if (dayDis == 0) {
                        mTvTime.setText(R.string.baby_growth_height_add_today);
                    } else {
                        mTvTime.setText(getResources().getString(R.string.baby_growth_add_several_day, dayDis));
                    }
                }
                break;
            case 1:
                for (BabyRecordListEntity.DataEntity data : event.getGrowthList()) {
                    if (data.getWeight() != 0 && DateUtils.isNotBeforeDay(DateUtils.multiplyBy(data.getWriteTime(), 1000),
                            DateUtils.multiplyBy(babyBirthTime, 1000))) {
                        tempList.add(data);
                    }
                }
                if (event.isLoadMore()) {
                    growthEntries.addAll(tempList);
                } else {
                    growthEntries.clear();
                    growthEntries.addAll(tempList);
                }
                if (growthEntries.size() == 0) {
                    mTvTime.setText(R.string.baby_growth_weight_not_add);
                } else {
                    long dayDis = DateUtils.daysSinceToday(DateUtils.multiplyBy(growthEntries.get(0).getWriteTime(), 1000));
                    if (dayDis == 0) {
                        mTvTime.setText(R.string.baby_growth_weight_add_today);
                    } else {
                        mTvTime.setText(getResources().getString(R.string.baby_growth_add_several_day, dayDis));
                    }
                }
                break;
            case 2:
                for (BabyRecordListEntity.DataEntity data : event.getGrowthList()) {
                    if (data.getHeadsize() != 0 && DateUtils.isNotBeforeDay(DateUtils.multiplyBy(data.getWriteTime(), 1000),
                            DateUtils.multiplyBy(babyBirthTime, 1000))) {
                        tempList.add(data);
                    }
                }
                if (event.isLoadMore()) {
                    growthEntries.addAll(tempList);
                } else {
                    growthEntries.clear();
                    growthEntries.addAll(tempList);
                }
                if (growthEntries.size() == 0) {
                    mTvTime.setText(R.string.baby_growth_head_not_add);
                } else {
                    long dayDis = DateUtils.daysSinceToday(DateUtils.multiplyBy(growthEntries.get(0).getWriteTime(), 1000));
                    if (dayDis == 0) {
                        mTvTime.setText(R.string.baby_growth_head_add_today);
                    } else {
                        mTvTime.setText(getResources().getString(R.string.baby_growth_add_several_day, dayDis));
                    }
                }
                break;
        }
    }

    /**
     * Removing the old record line before rebuilding keeps lines at one record line. Without it,
     * each refresh would stack another copy.
     */
    private void updateChart(BabyGrowthRefreshEvent event) {
        if (event.isLoadMore()) {
            appendChartPoints(event);
        } else {
            // A full refresh drops the current record line first, so only one record line remains.
            if (recordLine != null) {
                lines.remove(recordLine);
                rebuildChart(event);
            } else {
                rebuildChart(event);
            }
        }
    }

    private void appendChartPoints(BabyGrowthRefreshEvent event) {
        // Load-more only extends an existing record line. Without one the entries are still kept
        // in growthEntries, but nothing is drawn.
        if (recordLine != null) {
            // New points go into recordLine's own value list, and invalidate then redraws the view
            // with them.
            List<PointValue> pointList = recordLine.getValues();
            for (int i = 0; i < event.getGrowthList().size(); i++) {
                BabyRecordListEntity.DataEntity data = event.getGrowthList().get(i);
                // The date filter is shared by all types: entries before the birth day or more
                // than 72 months after it are skipped before the per-type zero check.
                if (!DateUtils.isNotBeforeDay(DateUtils.multiplyBy(data.getWriteTime(), 1000),
                        DateUtils.multiplyBy(babyBirthTime, 1000))
                        || DateUtils.pregnancyMonths(DateUtils.multiplyBy(babyBirthTime, 1000),
                        DateUtils.multiplyBy(data.getWriteTime(), 1000)) > 72) {
                    continue;
                }
                switch (growthType) {
                    case 0:
                        if (data.getHeight() == 0) {
                            break;
                        }
                        // x is the age in months at the write time and y is the measurement. Each
                        // point goes to index 0, so walking the event forwards reverses it. This
                        // matches rebuildChart, which walks backwards and appends: pages A, B, C
                        // then D, E give E, D, C, B, A.
                        pointList.add(0, new PointValue(DateUtils.pregnancyMonths(DateUtils.multiplyBy(babyBirthTime, 1000),
                                DateUtils.multiplyBy(data.getWriteTime(), 1000)), data.getHeight()));
                        break;
                    case 1:
                        if (data.getWeight() == 0) {
                            break;
                        }
                        pointList.add(0, new PointValue(DateUtils.pregnancyMonths(DateUtils.multiplyBy(babyBirthTime, 1000),
                                DateUtils.multiplyBy(data.getWriteTime(), 1000)), data.getWeight()));
                        break;
                    case 2:
                        if (data.getHeadsize() == 0) {
                            break;
                        }
                        pointList.add(0, new PointValue(DateUtils.pregnancyMonths(DateUtils.multiplyBy(babyBirthTime, 1000),
                                DateUtils.multiplyBy(data.getWriteTime(), 1000)), data.getHeadsize()));
                        break;
                }
            }
            mLineChartView.invalidate();
        }
    }

    /**
     * Builds a new record line from the event alone, not from growthEntries, then reattaches the
     * shared lines to chartData, which a draw method must already have created.
     */
    private void rebuildChart(BabyGrowthRefreshEvent event) {
        //刷新图表
        int pointColor = Color.parseColor("#ffa48b");
        List<PointValue> dataValues = new ArrayList<>();
        int lineColor = 0;
        // Walks the event list from its end and appends, so the points come out in reverse event
        // order, the same order appendChartPoints produces.
        for (int i = event.getGrowthList().size() - 1; i > -1; i--) {
            BabyRecordListEntity.DataEntity data = event.getGrowthList().get(i);
            // Keeps entries written on or after the birth day and at most 72 months after it. The
            // zero-value check per type follows inside the switch.
            if (DateUtils.isNotBeforeDay(DateUtils.multiplyBy(data.getWriteTime(), 1000),
                    DateUtils.multiplyBy(babyBirthTime, 1000))
                    && !(DateUtils.pregnancyMonths(DateUtils.multiplyBy(babyBirthTime, 1000),
                    DateUtils.multiplyBy(data.getWriteTime(), 1000)) > 72)) {
                switch (growthType) {
                    case 0:
                        if (data.getHeight() == 0) {
                            break;
                        }
                        dataValues.add(new PointValue(DateUtils.pregnancyMonths(DateUtils.multiplyBy(babyBirthTime, 1000),
                                DateUtils.multiplyBy(data.getWriteTime(), 1000)), data.getHeight()));
                        // Each type sets its colours only when it adds a point, using the same
                        // COLORS index as its reference curves, 1, 2 or 4.
                        pointColor = ChartUtils.COLORS[1];
                        lineColor = Color.parseColor("#8833B5E5");
                        break;
                    case 1:
                        if (data.getWeight() == 0) {
                            break;
                        }
                        dataValues.add(new PointValue(DateUtils.pregnancyMonths(DateUtils.multiplyBy(babyBirthTime, 1000),
                                DateUtils.multiplyBy(data.getWriteTime(), 1000)), data.getWeight()));
                        pointColor = ChartUtils.COLORS[2];
                        lineColor = Color.parseColor("#8899CC00");
                        break;
                    case 2:
                        if (data.getHeadsize() == 0) {
                            break;
                        }
                        dataValues.add(new PointValue(DateUtils.pregnancyMonths(DateUtils.multiplyBy(babyBirthTime, 1000),
                                DateUtils.multiplyBy(data.getWriteTime(), 1000)), data.getHeadsize()));
                        pointColor = ChartUtils.COLORS[4];
                        lineColor = Color.parseColor("#88FF4444");
                        break;
                }
            }
        }

        //添加本地的最新成长结果
        Line latestChildHeightLine = new Line(dataValues);
        latestChildHeightLine.setPointColor(pointColor);
        // Points are drawn larger than the reference curves, with radius 3, and with lines off
        // only the points show.
        latestChildHeightLine.setPointRadius(3);
        latestChildHeightLine.setColor(lineColor);
        latestChildHeightLine.setShape(pointShape);
        latestChildHeightLine.setFilled(filled);
        latestChildHeightLine.setHasLines(false);
        // Twice the reference stroke width, e.g. 2 with the default lineWidth of 1.
        latestChildHeightLine.setStrokeWidth(lineWidth * 2);
        latestChildHeightLine.setHasLabels(showPointLabels);
        latestChildHeightLine.setHasLabelsOnlyForSelected(pointValuesVisible);
        latestChildHeightLine.setHasPoints(showPoints);
        latestChildHeightLine.setSquare(true);
        latestChildHeightLine.bp(clickable);
        lines.add(latestChildHeightLine);
        // Remembered so the next full refresh can remove this line and load-more can add points to
        // it.
        recordLine = latestChildHeightLine;

        // Pushing the data to the view again redraws the chart. The viewport stays as set when the
        // chart was first drawn, because automatic calculation was turned off.
        chartData.setLines(lines);
        mLineChartView.setLineChartData(chartData);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
