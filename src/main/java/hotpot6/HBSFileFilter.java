package hotpot6;

import java.io.File;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for a list of extensions (given without the dot). Folders are always shown
 * so the user can move around; files match their extension in any case.
 */
class HBSFileFilter extends FileFilter {
	Vector v_Extensions = new Vector();
	String str_Description = null;

	HBSFileFilter() {
	}

	HBSFileFilter(String extension) {
		addExtension(extension);
	}

	void addExtension(String extension) {
		// Stored in lower case so accept can compare without regard to case; a null extension
		// throws here.
		v_Extensions.add(extension.toLowerCase());
	}

	void setDescription(String description) {
		str_Description = description;
	}

	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		String str_Name = f.getName();
		// The last dot is used, so "a.tar.gz" is matched on "gz". A name ending in a dot gives "",
		// which matches only an empty extension.
		int i = str_Name.lastIndexOf('.');
		if (i < 0) {
			return false;
		}
		return v_Extensions.contains(str_Name.substring(i + 1).toLowerCase());
	}

	/**
	 * The description set by the caller, else the extensions, e.g. "*.htm, *.html".
	 */
	public String getDescription() {
		if (str_Description != null) {
			return str_Description;
		}
		StringBuffer sb_Out = new StringBuffer();
		for (int i = 0; i < v_Extensions.size(); i++) {
			if (i > 0) {
				sb_Out.append(", ");
			}
			sb_Out.append("*.").append(v_Extensions.get(i));
		}
		return sb_Out.toString();
	}
}
