// Stand-in for the CAS ad SDK's ContextService (gives ads the current activity).
package com.cleveradssolutions.mediation;

public interface ContextService {
}
