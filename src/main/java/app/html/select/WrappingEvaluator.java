/*
 * Base for evaluators that wrap one other evaluator held in a public field.
 */
package app.html.select;

import org.jsoup.select.Evaluator;

public abstract class WrappingEvaluator extends Evaluator {
    public Evaluator evaluator;
}
