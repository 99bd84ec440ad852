/*
 * Forwards each lifecycle callback of a support fragment to a presenter and routes back presses
 * down the tree of child fragments. The presenter starts as a default instance and is replaced by
 * the host activity's presenter in onInflate or onAttach, so the host must be a BaseMvpActivity.
 * dispatchBackPressed asks visible child BaseLockFragments first, newest first, then the
 * presenter, then pops the child back stack. handledBack records that a presenter consumed the
 * press, so parents can stop without popping.
 */
package app.androidx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BaseLockFragment extends Fragment {
	private ActivityPresenter listener;
	private boolean handledBack;

	/**
	 * The platform re-creates fragments through this constructor; the default listener receives
	 * any calls made before a host presenter is attached.
	 */
	public BaseLockFragment() {
		this(new DefaultFragmentListener());
	}

	/**
	 * A listener passed here is kept only until onInflate or onAttach finds a non-null host
	 * presenter, and it is lost when the platform re-creates the fragment through the no-arg
	 * constructor.
	 */
	@SuppressLint("ValidFragment")
	public BaseLockFragment(ActivityPresenter listener) {
		this.listener = listener;
	}

	boolean isBackHandled() {
		return handledBack;
	}

	public final void navigate(Class<? extends BaseLockFragment> clz, Bundle args) {
		listener.switchFragment(this, clz, args);
	}

	/**
	 * Returns null before the fragment's view exists and after it is destroyed, because getView()
	 * is null at those times.
	 */
	public final View findView(int id) {
		if (getView() == null)
			return null;
		return getView().findViewById(id);
	}

	@Override
	public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
		super.onInflate(activity, attrs, savedInstanceState);
		attachListener(activity);
		listener.onFragmentInflated(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		attachListener(activity);
		listener.onFragmentAttached(this);
	}

	// 优先使用宿主Activity提供的listener
	private void attachListener(Activity activity) {
		// The cast throws ClassCastException if the host is not a BaseMvpActivity; a null
		// presenter leaves the current listener in place.
		ActivityPresenter listener = ((BaseMvpActivity) activity).getPresenter();
		if (listener != null && listener != this.listener)
			this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listener.onFragmentCreated(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listener.onFragmentViewCreated(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listener.onFragmentActivityCreated(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		listener.onFragmentStarted(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		listener.onFragmentResumed(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		listener.onFragmentPaused(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		listener.onFragmentStopped(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		listener.onFragmentDestroyed(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener.onFragmentDetached(this);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		listener.onFragmentHiddenChanged(this);
	}

	/**
	 * 处理后退键：先交给可见的子片段，再交给listener，最后弹出子片段回退栈
	 */
	protected boolean dispatchBackPressed() {
		handledBack = false;

		FragmentManager manager =  getChildFragmentManager();

		if (manager != null && manager.getFragments() != null) {
			// Iterates over a copy, so changes made to this manager while a child handles the
			// press don't disturb the loop.
			List<Fragment> list = new ArrayList<Fragment>(manager.getFragments());
			if (list.size() > 0) {
				// children are checked from the last one
				for (int i = list.size() - 1; i >= 0; i--) {
					Fragment each = list.get(i);
					if (each != null && each.isVisible() &&
							each instanceof BaseLockFragment) {
						BaseLockFragment fragment = (BaseLockFragment) each;
						// True means a descendant popped a back stack. False with isBackHandled()
						// true means a descendant's presenter took the press, so this fragment
						// marks itself handled and returns false without asking its own presenter
						// or popping.
						if (fragment.dispatchBackPressed())
							return true;
						else if (fragment.isBackHandled()) {
							handledBack = true;
							return false;
						}
					}
				}
			}
		}
		// When the presenter handles the press, the method returns false with handledBack set and
		// leaves the back stack untouched.
		if (listener.handleBackPressed(this)) {
			handledBack = true;
			return false;
		}
		return handleChildBackPressed();
	}

	/**
	 * Pops the child back stack when this fragment is resumed and visible
	 */
	protected boolean handleChildBackPressed() {
		FragmentManager manager = getChildFragmentManager();
		// For example, resumed, visible and two entries: pops one and returns
		// popBackStackImmediate's result; a hidden or paused fragment never pops.
		if (manager != null && isResumed() && isVisible()) {
			int stackCount = manager.getBackStackEntryCount();
			if (stackCount > 0) {
				return manager.popBackStackImmediate();
			}
			return false;
		}
		return false;
	}

	/**
	 * Notifies the listener if this fragment is added and resumed
	 */
	public void notifyVisible() {
		if (isAdded() && isResumed()) {
			listener.onFragmentBack(this);
		}
	}

	/**
	 * Unlike notifyVisible, calls onFragmentBack whether or not the fragment is added and resumed.
	 */
	public void notifyShown() {
		listener.onFragmentBack(this);
	}

	protected void onIntentReceived(Intent intent) {
	}

	protected void onArgsLoaded(Bundle savedState) {
	}

}
