/*
 * Empty marker interface; the tap listener casts the holder it finds to EventDetailWidgetHolder.
 */
package jp.co.miletro.ggm.android.widget.event;

public interface EventAnotherHolder {
}
