/*
 * Holds the inputs of one punishment request: label, message, reason, uuid, ip, sender and name.
 * Message and reason can be replaced through setters after construction. The ip is normalized once
 * in the constructor.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.Nullable;
import kotlin.text.StringsKt;

final class PunishmentRequest {

	private String label;
	private CharSequence message;
	private CharSequence reason;
	private String uuid;
	private String ip;


	/**
	 * False for a null name; otherwise the name validator decides.
	 */
	public final boolean isNameValid() {
		String name = this.name;
		if (name != null) {
			if (NameValidator.isValidName(name))
				return true;
		}
		return false;
	}


	public final CharSequence getMessage() {
		return this.message;
	}


	public final void setMessage(@Nullable CharSequence charSequence) {
		this.message = charSequence;
	}


	public final CharSequence getReason() {
		return this.reason;
	}


	public final void setReason(@Nullable CharSequence charSequence) {
		this.reason = charSequence;
	}


	public final String getUuid() {
		return this.uuid;
	}


	public final String getIp() {
		return this.ip;
	}


	private final Sender sender;


	public final Sender getSender() {
		return this.sender;
	}


	private final String name;


	public final String getName() {
		return this.name;
	}


	public PunishmentRequest(@Nullable String label, @Nullable CharSequence message, @Nullable CharSequence reason, @Nullable String uuid, @Nullable String ip, @Nullable Sender sender, @Nullable String name) {
		super();
		this.label = label;
		this.message = message;
		this.reason = reason;
		this.uuid = uuid;
		this.ip = ip;
		this.sender = sender;
		this.name = name;
		// '*' wildcards become '%'
		String rawIp = this.ip;
		// Example: "10.0.*.*" becomes "10.0.%.%", and a null ip stays null.
		this.ip = rawIp != null ? StringsKt.replace(rawIp, '*', '%', false) : null;
	}


	/**
	 * Each set bit replaces one argument before delegating: 2 and 4 make message and reason the
	 * label, 0x20 nulls the sender, and 0x40 makes the name the label. Other bits and the marker
	 * are ignored. Example: mask 0x44 with label "warn" gives reason and name "warn".
	 */
	public PunishmentRequest(String label, CharSequence message, CharSequence reason, String uuid, String ip, Sender sender, String name, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
		this(label, (defaultsMask & 2) != 0 ? (CharSequence) label : message, (defaultsMask & 4) != 0 ? (CharSequence) label : reason, uuid, ip, (defaultsMask & 0x20) != 0 ? (Sender) null : sender, (defaultsMask & 0x40) != 0 ? label : name);
	}
}
