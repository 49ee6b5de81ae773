package com.sylatra.model.object;

/**
 * The reader's profile, kept by SharedPreferenceUtils. Its fields are read directly.
 */
public class User {

	public String pseudo;

	public String email;

	public String website;

	public void setPseudo(String pseudo) {
		this.pseudo = pseudo;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setWebsite(String website) {
		this.website = website;
	}
}
