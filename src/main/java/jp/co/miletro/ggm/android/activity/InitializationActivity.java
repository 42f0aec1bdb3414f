package jp.co.miletro.ggm.android.activity;

/**
 * The splash screen RoutingActivity opens on a launch: loading and initialisation as its bases do
 * them.
 */
public class InitializationActivity extends AbstractInitializationActivity {
}
