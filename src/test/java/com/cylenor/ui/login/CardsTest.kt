/*
 * Tests the card list in UserListActivity and card adding in AddCardActivity against TestBackend.
 * cardList() signs in without choosing a card and launches the list. It waits until the adapter
 * has rows and lays the list out so rows have view holders. The adapter data holds the user's two
 * backend cards followed by one add-card entry. Choosing, removing and adding a card are each
 * checked against AccountManager, the activity result, or a list reloaded from the backend.
 */
package com.cylenor.ui.login

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapter.CardListAdapter
import app.databinding.ActivityAddCardBinding
import app.databinding.UserCardRowBinding
import com.cylenor.TestBackend
import com.cylenor.TestBackend.CARD
import com.cylenor.TestBackend.waitFor
import com.cylenor.contentView
import com.cylenor.laidOut
import com.cylenor.data.AccountManager
import com.cylenor.pianyichong.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CardsTest {
    private val backend = TestBackend.fresh()

    private fun cardList(): Pair<UserListActivity, RecyclerView> {
        // card = null leaves no current card, so the list opens for choosing one.
        TestBackend.signIn(card = null)
        val activity = TestBackend.launch(UserListActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.rvContent)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        return activity to list.laidOut()
    }

    /**
     * Binds the row layout onto a laid-out holder. The !! fails the test if that position has no
     * holder.
     */
    private fun RecyclerView.row(position: Int) = UserCardRowBinding.bind(findViewHolderForAdapterPosition(position)!!.itemView)

    @Test
    fun theCardsEndWithAddCardAndChoosingOneSavesIt() {
        val (activity, list) = cardList()
        // dropLast(1) removes the trailing add-card entry, leaving only real cards.
        val cards = (list.adapter as CardListAdapter).data.dropLast(1).map { it.iccidMark }
        assertEquals(listOf(CARD, "89860000000000000002"), cards)
        assertTrue(list.row(2).addCard.isShown)
        assertEquals(CARD, list.row(0).itemCard.mBinding.title.text.toString())

        // Choosing a row saves both the card number and its V code, then finishes with RESULT_OK.
        list.row(0).root.performClick()
        waitFor { activity.isFinishing }
        assertEquals(CARD, AccountManager.userCardNo)
        assertEquals("V0001", AccountManager.userVCodeNo)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun removingACardRemovesItAtTheBackendAndFromTheList() {
        val (_, list) = cardList()
        // The subtitle view on a row removes that card. Removing row 1 takes the count from 3 to
        // 2, and CARD stays first.
        list.row(1).itemCard.findViewById<TextView>(R.id.subtitle).performClick()
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals(CARD, (list.adapter as CardListAdapter).data[0].iccidMark)
        // Reopening reloads from the backend, which shows the removal happened there and not only
        // in the adapter.
        val reopened = cardList().second
        assertEquals(2, reopened.adapter!!.itemCount)
    }

    @Test
    fun addingACardReloadsTheList() {
        val (activity, list) = cardList()
        list.row(2).root.performClick()
        val addIntent = shadowOf(activity).nextStartedActivity
        assertEquals(AddCardActivity::class.java.name, addIntent.component!!.className)

        val add = TestBackend.launch(AddCardActivity::class.java, addIntent)
        val binding = ActivityAddCardBinding.bind(add.contentView())
        binding.submit.performClick()
        // An empty number is refused with a toast, and the activity stays open.
        assertEquals("卡片号码不能为空", ShadowToast.getTextOfLatestToast())
        binding.cardEdit.setText("89860000000000000003")
        binding.submit.performClick()
        waitFor { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)

        // The list reloads only when it receives the result for its own add intent. Afterwards it
        // holds 3 cards plus the add row, 4 in all, with the new card at index 2, just before the
        // add row.
        shadowOf(activity).receiveResult(addIntent, Activity.RESULT_OK, null)
        waitFor { list.adapter!!.itemCount == 4 }
        assertEquals("89860000000000000003", (list.adapter as CardListAdapter).data[2].iccidMark)
    }
}
