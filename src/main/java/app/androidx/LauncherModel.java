package app.androidx;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.alterel.booster.AppApplication;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Holds the app's process manager, process stats source, service controller, clean scanner and
 * data manager, all built from one context. startLoading runs load then prepare for each on a
 * background thread, then posts onLoaded to the main handler. onLoaded marks the model loaded,
 * checks shortcut creation and posts LauncherLoadedEvent on EventBus. getInstance prefers the
 * instance made by init and otherwise builds one lazily from AppApplication's context.
 */
public final class LauncherModel {
	

	private ProcessManager storageManager;
	private ProcessStatsSource resourceLoader;
	private ServiceController controller;
	private CleanScanner scanner;
	private DataManager configStore;
	private Context appContext;
	private static LauncherModel instance;
	private boolean loaded = false;
	/**
	 * A Thread can start only once, so a second startLoading throws IllegalThreadStateException,
	 * which is caught and reported.
	 */
	private final Thread loadThread = new Thread("LauncherModel-Thread") {
		public void run() {
			loadAll();
			notifyLoaded();
		}

		private void notifyLoaded() {
			MainHandler.getHandler().post(new Runnable() {
				public void run() {
					onLoaded();
				}
			});
		}
	};

	/**
	 * Runs on the main thread, so the flag and the event are set there after every component has
	 * loaded.
	 */
	private void onLoaded() {
		loaded = true;
		BoostManager.getInstance().checkAutoCreateShortcut();
		EventBus.getDefault().post(new LauncherLoadedEvent());
	}

	private LauncherModel(Context context) {
		// Keeps the application context; DataManager and ServiceController receive the context as
		// passed.
		appContext = context.getApplicationContext();
		configStore = new DataManager(context);
		storageManager = ProcessManager.getInstance(appContext);
		resourceLoader = new ProcessStatsSource(configStore,appContext);
		scanner = new CleanScanner(appContext);
		controller = new ServiceController(context, configStore);
	}
	public static void init(Context context){
		instance = new LauncherModel(context);
	}
	public void startLoading(){
		try{
			loadThread.start();
		}catch(Exception e){
			CrashReport.postCatchedException(e);
		}
	}
	
	public boolean isLoaded() {
		return loaded;
	}

	public DataManager getConfigStore() {
		return configStore;
	}

	public CleanScanner getScanner() {
		return scanner;
	}

	private void loadAll() {
		System.currentTimeMillis();
		// Each component is loaded and then prepared, in this fixed order, on the loader thread.
		scanner.load();
		scanner.prepare();
		controller.load();
		controller.prepare();
		resourceLoader.load();
		resourceLoader.prepare();
		BoostManager.getInstance().load();
		BoostManager.getInstance().prepare();
	}
	
	static final class InstanceHolder {
		static LauncherModel instance = new LauncherModel(AppApplication.getAppContext());
	}

	public static LauncherModel getInstance() {
		// init's instance wins; without it, the holder class builds one on first access.
		return instance != null ? instance : InstanceHolder.instance;
	}

	public ProcessManager getStorage() {
		return storageManager;
	}

	public ProcessStatsSource getLoader() {
		return resourceLoader;
	}

	public ServiceController getController() {
		return controller;
	}

}
