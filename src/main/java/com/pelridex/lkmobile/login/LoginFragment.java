package com.pelridex.lkmobile.login;

import androidx.fragment.app.Fragment;

import com.pelridex.api.ApiCallBackJSON;
import com.pelridex.utils.CustomProgressDialog;

public abstract class LoginFragment extends Fragment implements ApiCallBackJSON {
	/**
	 * SignInFragment creates this dialog when a request starts and hides it in its callbacks.
	 */
	protected CustomProgressDialog customProgressDialog;
	
	/**
	 * Ejecuta la acción de onBackPressed o si no existe ninguna devuelve false para que ejecute el valor
	 * por defecto en FragmentActivity
	 */
	public boolean onBackPressed() {
		return false;
	}
}
