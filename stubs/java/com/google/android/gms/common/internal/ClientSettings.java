// Replacement for Play services' ClientSettings: the account and scopes a client connects with.
package com.google.android.gms.common.internal;

import android.accounts.Account;

import java.util.Collections;
import java.util.Set;

public class ClientSettings {
    public final Account account;
    public final Set<String> scopes;

    public ClientSettings(Account account, Set<String> scopes) {
        this.account = account;
        this.scopes = scopes == null ? Collections.emptySet() : scopes;
    }
}
