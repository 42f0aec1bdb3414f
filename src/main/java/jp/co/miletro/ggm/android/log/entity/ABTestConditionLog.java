package jp.co.miletro.ggm.android.log.entity;

/**
 * One A/B test condition in the "ab" list of a DEPRACATED_BehaviorLog.
 */
public class ABTestConditionLog {
}
