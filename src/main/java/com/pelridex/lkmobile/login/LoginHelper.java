/*
 * Keeps the session data in SharedPreferences in step with the server; each LoginHelper method
 * builds a fresh inner worker and starts it. Relogger logs in again with stored credentials, then
 * fetches the user and stores the token, profile and plan limits. Unlogger removes those keys and
 * asks for an anonymous session. AnonymLogger fetches the anonymous query quota, and in auto mode
 * skips the request when the stored day_of_auth falls on today. Results arrive through
 * ApiCallBackJSON callbacks, so each worker's fields carry state between a request and its
 * callback.
 */
package com.pelridex.lkmobile.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import androidx.annotation.Nullable;

import com.pelridex.api.Api;
import com.pelridex.api.ApiCallBackJSON;
import com.pelridex.api.HelperJson;
import com.pelridex.lkmobile.LKApplication;
import com.pelridex.model.user.LKUser;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginHelper {
	private Context mContext;
	
    public LoginHelper(final Context context) {
    	mContext = context;
    }
	/**
	 * Deslogea al usuario.
	 */
	public void unLogin(){
		Unlogger unlogger = new Unlogger(mContext); 
		unlogger.unLogin();
	}

	/**
	 * Relogea al usuario.
	 */
	public void relogin(){
		Relogger relogger = new Relogger(mContext); 
		relogger.reLogin();
	}
	
	/**
	 * Loguea al usuario de forma anónima siguiendo reglas configuradas.
	 */
	public void anonymAutoLogIn(){
		AnonymLogger anonymLogger = new AnonymLogger();
		anonymLogger.anonymAutoLogIn();
	}
	
	/**
	 * Loguea al usuario de forma anónima sin reglas.
	 */
	public void anonymLogIn(){
		AnonymLogger anonymLogger = new AnonymLogger();
		anonymLogger.anonymLogIn();
	}
	
	/**
	 * CLase para auto-relogear al usuario.
	 *
	 */
	public class Relogger implements ApiCallBackJSON{
		private String token;
		private String email;
		private String pwd;
		private Context mContext;
		
		public Relogger(final Context context){
			mContext = context;
		}
		
		/**
		 * Nothing is sent unless both the email and the password string stored at sign-in exist;
		 * both are kept in fields so onSuccess can write them back unchanged.
		 */
		public void reLogin(){
			//Comprobación de credenciales existentes
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
			email = prefs.getString("useremail", null);
			pwd = prefs.getString("userpwd", null);
			if (email != null && pwd != null){
				Api.login(email, pwd, this);
			}
		}
		
		@Override
		public void onSuccess(JSONObject response) {
			// One callback serves two calls. token is still null for the login response, which
			// carries the token, and is set for the Api.user response, which carries the profile,
			// so the token must be saved before Api.user is called.
			if(this.token == null){
				try {
					this.token = (String)response.get("token");
					//Guardamos en preferencias el token autentificador
					final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("authtoken", token);
					editor.commit();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				//Obtenemos los datos del usuario si ya dispone de token usando la api
				Api.user(this);
			} else {
				final HelperJson helper = new HelperJson();
				final LKUser user = helper.toLkUser(response);
				final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
				final SharedPreferences.Editor editor = prefs.edit();
				editor.putString("username", user.getName());
				editor.putString("userlastname", user.getLastName());			
				editor.putString("useremail", email);
				editor.putString("userpwd", pwd);
				editor.putString("authtoken", token);
				// newsletter arrives as a string and is stored as a boolean; any value other than
				// "true", case ignored, becomes false.
				editor.putBoolean("newsletter", Boolean.parseBoolean(user.getNewsletter()));
				editor.putString("userplan", user.getSubscription().getPlan().getName());
				editor.putInt("user_querysleft", user.getSubscription().getQueriesLeft());
				editor.putInt("querys_limit", user.getSubscription().getPlan().getQueriesLimit());
				editor.putInt("query_charlimit", user.getSubscription().getPlan().getQueriesCharacterLimit());
				editor.commit();
			}
		}
		
		@Override
		public void onFail(int statusCode, @Nullable JSONObject response) {
			// A failure of either call, the login or the user fetch, drops the stored session and
			// falls back to an anonymous login.
			new Unlogger(mContext).unLogin();
			new AnonymLogger().anonymLogIn();
		}
	}

	/**
	 * Clase para deslogear a usuarios.
	 *
	 */
	public class Unlogger{
		private Context mContext;
		
		public Unlogger(final Context context){
			mContext = context;
		}

		/**
		 * Removes the credential, token and plan keys written at login; userlastname and
		 * newsletter are not in this list and stay in place.
		 */
		public void unLogin(){
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove("username");
			editor.remove("useremail");
			editor.remove("userpwd");
			editor.remove("authtoken");
			editor.remove("userplan");
			editor.remove("user_querysleft");
			editor.remove("querys_limit");
			editor.remove("query_charlimit");
			editor.commit();
			AnonymLogger anonymLogger = new AnonymLogger();
			anonymLogger.anonymLogIn();
		}
	}

	/**
	 * Clase para loguear usuarios anónimos.
	 *
	 */
	public class AnonymLogger implements ApiCallBackJSON{
		/**
		 * Set in the constructor and refreshed whenever a request is sent; onSuccess stores it as
		 * day_of_auth.
		 */
		private long milis;

		public AnonymLogger(){
			final Calendar cal = Calendar.getInstance();
			milis = cal.getTimeInMillis();
		}

		public void anonymLogIn(){
			if(!LKApplication.isRegistered()){
				//Obtenemos las querys disponibles                     
				Calendar calendar = Calendar.getInstance();
				Api.user(this);
				this.milis = calendar.getTimeInMillis();
			}
		}

		public void anonymAutoLogIn(){
			if(!LKApplication.isRegistered()){
				SharedPreferences prefs = LKApplication.getPreferences();
				Calendar cNow = Calendar.getInstance();
				Calendar cLast = Calendar.getInstance();
				cLast.setTime(cNow.getTime());
				Calendar auxiliar = Calendar.getInstance();
				auxiliar.setTimeInMillis(prefs.getLong("day_of_auth", 0));

				// cLast keeps the current time of day but takes the year and day of year from
				// day_of_auth, so compareTo is 0 when that day is today and positive when it is
				// earlier. E.g. now is day 120 at 10:00 and the stored day is 119: cLast becomes
				// day 119 at 10:00 and a request is sent; with a stored day of 120 they are equal
				// and nothing is sent. The default of 0 gives a date long past, so a first run
				// requests.
				cLast.set(Calendar.DAY_OF_YEAR, auxiliar.get(Calendar.DAY_OF_YEAR));
				cLast.set(Calendar.YEAR, auxiliar.get(Calendar.YEAR));

				if(cNow.compareTo(cLast) > 0){
					Api.user(this);
					this.milis = cNow.getTimeInMillis();
				}        	
			}

		}
		
		

		@Override
		public void onSuccess(JSONObject response) {
			final HelperJson helper = new HelperJson();
			final LKUser user = helper.toLkUser(response);
			final SharedPreferences prefs = LKApplication.getPreferences();
			final SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("user_querysleft", user.getSubscription().getQueriesLeft());
			editor.putInt("querys_limit", user.getSubscription().getPlan().getQueriesLimit());
			editor.putInt("query_charlimit", user.getSubscription().getPlan().getQueriesCharacterLimit());
			editor.putLong("day_of_auth", this.milis);
			// apply writes asynchronously, unlike the commit used by the other writers here;
			// day_of_auth changes only on success, so a failed fetch is tried again on the next
			// auto call.
			editor.apply();
		}

		/**
		 * A failure stores nothing, leaving the earlier quota values and day_of_auth as they were.
		 */
		@Override
		public void onFail(int statusCode, @Nullable JSONObject response) {
		}

	}
}
