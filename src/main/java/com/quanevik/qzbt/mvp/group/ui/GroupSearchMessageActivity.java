/*
 * Searches the text messages of one group conversation, picked by the "groupId" extra, for a typed
 * keyword, and lets the user jump to a hit in the chat screen. Typing only updates the search bar.
 * The search runs on the keyboard's search action or when the search label is tapped: it queries
 * the SDK's local message store on a worker thread and filters the hits. It then posts to the main
 * thread, which stores the hits and the keyword in fields. The row adapter reads those fields to
 * color each hit's first match, and a row click opens the chat seeking to that message.
 */
package com.quanevik.qzbt.mvp.group.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.util.DateUtils;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseActivity;
import com.quanevik.qzbt.databinding.EmActivityGroupSearchMessageBinding;
import com.quanevik.qzbt.mvp.chat.ui.ChatActivity;

import app.group.ui.GroupSearchMessageRunnable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class GroupSearchMessageActivity extends BaseActivity<EmActivityGroupSearchMessageBinding> implements View.OnClickListener {
	public static final int DEFAULT_INDEX = 0;
	public SearchMessageAdapter searchAdapter;
	public List<EMMessage> searchResults;
	public String keyword;
	/**
	 * Shared span instances: blue marks the matched keyword and gray the surrounding text in
	 * result rows.
	 */
	public ForegroundColorSpan grayColorSpan;
	public ForegroundColorSpan blueColorSpan;
	public ProgressDialog progressDialog;

	public String groupId;

	@Override
	public void initData() {
		binding.titleBar.setLeftLayoutClickListener(this);
		binding.listview.setEmptyView(binding.tvNoResult);
		groupId = getIntent().getStringExtra("groupId");

		//init search bar
		binding.tvCancel.setOnClickListener(this);
		binding.tvSearch.setOnClickListener(this);
		binding.query.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit: the clear icon shows only for non-empty text, and the
				// result list is hidden until the next search runs. For non-empty text the search
				// label is reformatted to include the typed text.
				if (s.length() > 0) {
					binding.searchClear.setVisibility(View.VISIBLE);
				} else {
					binding.searchClear.setVisibility(View.INVISIBLE);
				}
				binding.listview.setVisibility(View.INVISIBLE);

				if (TextUtils.isEmpty(s)) {
					binding.searchClear.setVisibility(View.INVISIBLE);
				} else {
					binding.searchClear.setVisibility(View.VISIBLE);
					binding.tvSearch.setText(String.format(getString(R.string.search_contanier), s));
				}
			}
		});

		binding.query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action starts a search; returning true consumes it,
				// and any other action falls through to default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					searchMessages();
					hideSoftKeyboard();
					return true;
				}
				return false;
			}
		});
		binding.searchClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text fires afterTextChanged, which hides the icon and the list; the
				// label is blanked here because that watcher leaves it unchanged for empty text.
				binding.query.getText().clear();
				binding.tvSearch.setText("");
			}
		});
		blueColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.btn_blue_normal));
		grayColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_gray_6));

		binding.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is used directly as an index into searchResults. Only group-chat
				// messages open the chat, with chat type 2, the message's recipient as userId and
				// its id so the chat can seek to it; other chat types do nothing.
				EMMessage item = searchResults.get(position);
				Intent intent = new Intent(GroupSearchMessageActivity.this, ChatActivity.class);
				if (item.getChatType() == EMMessage.ChatType.GroupChat) {
					intent.putExtra("chatType", 2);
					intent.putExtra("userId", item.getTo());
					intent.putExtra("seekToId", item.getMsgId());
					startActivity(intent);

				}

			}
		});
	}

	public final void searchMessages() {
		// The empty-view text is set before searching and uses the raw, untrimmed input, while the
		// search itself uses the trimmed text.
		binding.tvNoResult.setText("沒有找到" + "\"" + binding.query.getText().toString() + "\"" + "相关结果");
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.searching));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// Captured as a final local so the worker thread and the posted UI update both use the
		// same trimmed text.
		final String query = binding.query.getText().toString().trim();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// If no conversation exists for the group id, the result is an empty list and no
				// query runs.
				EMConversation conversation =
						EMClient.getInstance().chatManager().getConversation(GroupSearchMessageActivity.this.groupId);
				// Asks the local store for at most 50 messages matching the query, starting at the
				// current time and searching UP toward older messages.
				final List<EMMessage> result = conversation == null ? new ArrayList<EMMessage>()
						: conversation.searchMsgFromDB(query, System.currentTimeMillis(),
						50, null, EMConversation.EMSearchDirection.UP);
				// Second pass over the SDK hits: a message is dropped when its trimmed text is
				// empty or does not contain the query exactly, since contains is case-sensitive;
				// for example, query "Hi" drops a body "hi there".
				for (Iterator<EMMessage> iterator = result.iterator(); iterator.hasNext(); ) {
					EMMessage message = iterator.next();
					String content = ((EMTextMessageBody) message.getBody()).getMessage().trim();
					if (TextUtils.isEmpty(content)) {
						iterator.remove();
						continue;
					}
					if (!content.contains(query)) {
						iterator.remove();
					}
				}

				// The first search keeps the returned list itself. Later searches refill that same
				// list object, so anything holding it sees the new results.
				// Views may only be touched on the main thread, so the UI update is posted there.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// keyword is set on the main thread before the results change, because
						// getView reads it to place the highlight.
						keyword = query;
						if (searchResults == null) {
							searchResults = result;
						} else {
							searchResults.clear();
							searchResults.addAll(result);
						}
						new GroupSearchMessageRunnable(GroupSearchMessageActivity.this).run();
					}
				});

			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		// The cancel label and the title bar's left layout both close the screen; the search label
		// hides the keyboard and then searches.
		int id = v.getId();
		if (id == R.id.tv_cancel) {
			finish();
		} else if (id == R.id.tv_search) {
			hideSoftKeyboard();
			searchMessages();
		} else if (id == R.id.left_layout) {
			finish();
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		// clear.
		super.onNewIntent(intent);
		// Emptying the query fires the text watcher, which hides the clear icon and the result
		// list.
		binding.query.setText("");
	}

	/**
	 * Renders each message as avatar and nickname, a formatted timestamp, and its text with the
	 * keyword highlighted. It reads the activity's keyword and span fields, so those must be set
	 * before any row is drawn.
	 */
	public class SearchMessageAdapter extends ArrayAdapter<EMMessage> {

		public SearchMessageAdapter(Context context, int textViewResourceId, List<EMMessage> datas) {
			super(context, textViewResourceId, datas);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycles row views: a view is inflated only when none is passed in, and its child
			// lookups are cached once in a tag holder.
			SearchViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.em_row_search_message, parent, false);
			}
			holder = (SearchViewHolder) convertView.getTag();
			if (holder == null) {
				holder = new SearchViewHolder();
				holder.messageText = (TextView) convertView.findViewById(R.id.message);
				holder.timeText = (TextView) convertView.findViewById(R.id.time);
				holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);

				convertView.setTag(holder);
			}
			EMMessage item = getItem(position);
			EaseUserUtils.setUserAvatarNick(getContext(), item, holder.avatarView);
			holder.timeText.setText(DateUtils.getTimestampString(new Date(item.getMsgTime())));
			EMTextMessageBody textMessageBody = (EMTextMessageBody) item.getBody();
			String text = textMessageBody.getMessage();
			// Only the first occurrence is colored. For example, text "abcab" with keyword "ab"
			// gives index 0, so there is no gray prefix, blue covers 0–2 and gray covers 2–5. If
			// the keyword is absent (index -1), the text is shown uncolored.
			int index = text.indexOf(keyword);
			SpannableString spannableString = new SpannableString(text);
			if (index != -1) {
				if (index != 0) {
					spannableString.setSpan(grayColorSpan, 0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				spannableString.setSpan(blueColorSpan, index, index + keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				if (index + keyword.length() < spannableString.length()) {
					// A new gray span is created because the shared grayColorSpan may already mark
					// this string's prefix, and setting the same span object again would move it
					// rather than add a second range.
					spannableString.setSpan(new ForegroundColorSpan(grayColorSpan.getForegroundColor()), index + keyword.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}
			holder.messageText.setText(spannableString);
			return convertView;
		}

	}

	/**
	 * Caches a row's child views on its convertView so each recycled row skips findViewById.
	 */
	public static class SearchViewHolder {
		public ImageView avatarView;
		public TextView messageText;
		public TextView timeText;
	}
}
