/*
 * A click listener that keeps six values passed to its constructor and, on each click, forwards
 * them along with the clicked view to a static method of TeamChallengeActivity$addData$1.
 */
package com.dormerel.jcstudentside.team;

import android.view.View;

import com.dormerel.jcstudentside.team.model.UserInfoBean;

/**
 * Each field is set once in the constructor and never changed, so every click forwards the same
 * values.
 */
public final class _$$Lambda$TeamChallengeActivity$addData$1$yL0rxSAEcqDYCB_NPlf4foJenXg implements View.OnClickListener {
    public final long f$0;
    public final long f$1;
    public final UserInfoBean f$2;
    public final TeamChallengeActivity f$3;
    public final String f$4;
    public final String f$5;

    public _$$Lambda$TeamChallengeActivity$addData$1$yL0rxSAEcqDYCB_NPlf4foJenXg(long value0, long value1, UserInfoBean userInfoBean, TeamChallengeActivity teamChallengeActivity, String text0, String text1) {
        this.f$0 = value0;
        this.f$1 = value1;
        this.f$2 = userInfoBean;
        this.f$3 = teamChallengeActivity;
        this.f$4 = text0;
        this.f$5 = text1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The call passes the fields in constructor order, with the clicked view last.
        TeamChallengeActivity$addData$1._lambda$yL0rxSAEcqDYCB_NPlf4foJenXg(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, view);
    }
}
