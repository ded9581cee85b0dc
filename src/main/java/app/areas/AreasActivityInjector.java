/*
 * Declares one method that takes an AreaCalculatorActivity to inject.
 */
package app.areas;

import com.soltezo.finder.planner.gss.ui.area_calculator.AreaCalculatorActivity;

public interface AreasActivityInjector {
    void injectAreaCalculatorActivity(AreaCalculatorActivity target);
}
