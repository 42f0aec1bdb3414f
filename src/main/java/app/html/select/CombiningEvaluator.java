/*
 * Base that holds a list of child evaluators and a cached count of them.
 */
package app.html.select;

import java.util.ArrayList;

import org.jsoup.select.Evaluator;

public abstract class CombiningEvaluator extends Evaluator {
	public final ArrayList<Evaluator> evaluators;
    /**
     * Subclasses loop only up to size, so size must be updated whenever the list changes.
     */
    public int size;

    CombiningEvaluator() {
        super();
        evaluators = new ArrayList();
        size = 0;
    }
}
