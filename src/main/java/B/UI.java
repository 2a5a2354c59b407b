package B;

/** The data source of a chart: where its series take their names, values and categories. */
public interface UI {
}
