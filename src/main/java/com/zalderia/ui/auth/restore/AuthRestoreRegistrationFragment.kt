/*
 * Android screen for the restore step that implements AuthRestoreView. Every onResume asks the
 * presenter to check the card. Each view callback becomes a navigation action, a new task for
 * MainActivity, or a toast.
 */
package com.zalderia.ui.auth.restore

import android.content.Intent
import android.os.Bundle
import com.zalderia.barslona.R
import com.zalderia.booking.extensions.ResourceUtils
import com.zalderia.base.BaseFragment
import com.zalderia.ui.activities.MainActivity

class AuthRestoreRegistrationFragment :
    BaseFragment(R.layout.fragment_restore_auth),
    AuthRestoreView {

    /**
     * Must be assigned before onResume runs, since reading an unset lateinit property throws.
     */
    lateinit var presenter: AuthRestorePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onResume() {
        super.onResume()
        presenter.checkCard()
    }

    override fun navigateToFinish() = navigateTo(R.id.action_restore_to_finish)

    override fun navigateToStart() =
        navigateTo(R.id.action_restore_to_start)

    override fun openMainScreen() {
        val intent =
            Intent(context, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the current task, so MainActivity becomes its
        // root and Back cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        requireActivity().startActivity(intent)
    }

    override fun showMessage(msg: String) =
        with(requireContext()) { ResourceUtils.showToast(this, msg) }

}
