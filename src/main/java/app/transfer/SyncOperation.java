/*
 * Names the steps of a sync flow. Each step carries a wireName that is its constant name in lower
 * case, for example JOURNAL_OPEN has the wireName journal_open.
 */
package app.transfer;

public enum SyncOperation {
    DECODE("decode"),
    ACCOUNT_RESTORE("account_restore"),
    CREDENTIAL_CHECK("credential_check"),
    JOURNAL_OPEN("journal_open"),
    JOURNAL_ACTIVATE("journal_activate"),
    PAYLOAD_VALIDATE("payload_validate"),
    ROOT_REGISTER("root_register"),
    ACCOUNT_RECHECK("account_recheck"),
    PLAN_PERSIST("plan_persist"),
    RESUME_INSPECT("resume_inspect"),
    RESUME_PAUSE("resume_pause"),
    RESUME_COMMIT("resume_commit"),
    SCHEDULE_INSPECT("schedule_inspect"),
    SCHEDULE_ENQUEUE("schedule_enqueue"),
    SCHEDULE_LOOKUP("schedule_lookup"),
    RECEIPT_CHECK("receipt_check"),
    OBSERVE("observe");
    
    public final String wireName;

    SyncOperation(String wireName) {
        this.wireName = wireName;
    }
}
