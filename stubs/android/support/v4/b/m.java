// Stand-in for the support Fragment under its shrunk name, on the framework's DialogFragment (a plain
// fragment when added to a container); each member is joined to the framework call it stands for.
package android.support.v4.b;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the support library's Fragment, which does not extend the framework Fragment, this stub
 * extends android.app.DialogFragment, so the activity's framework FragmentManager manages it.
 */
public class m extends DialogFragment {

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return a(inflater, container, savedInstanceState);
	}

	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		d(savedInstanceState);
	}

	public void d(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public final void onStart() {
		e();
	}

	public void e() {
		super.onStart();
	}

	@Override
	public final void onStop() {
		f();
	}

	public void f() {
		super.onStop();
	}

	@Override
	public final void onPause() {
		q();
	}

	public void q() {
		super.onPause();
	}

	@Override
	public final void onDestroy() {
		r();
	}

	public void r() {
		super.onDestroy();
	}

	@Override
	public final void onDestroyView() {
		s();
	}

	public void s() {
		super.onDestroyView();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		a(requestCode, resultCode, data);
	}

	public void a(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public final Activity j() {
		return getActivity();
	}

	public final Resources k() {
		return getResources();
	}

	public final String a(int resId) {
		return getString(resId);
	}
}
