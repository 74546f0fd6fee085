// Stand-in for the CAS ad SDK's ContextService (gives ads the current activity).
package com.velvovik.mediation;

public interface ContextService {
}
