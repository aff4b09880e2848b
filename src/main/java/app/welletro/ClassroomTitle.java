/*
 * Picks the classroom title and publishes it through textState. Callers set the role, the names
 * and the temp-name switch, then call updateText, because the setters alone never touch textState.
 * tempName is read from a string resource at construction, so the app context must already be
 * available.
 */
package app.welletro;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import app.animation.MutableLiveValue;
import app.classroom2.UserType;

public final class ClassroomTitle {
  public final MutableLiveValue textState = new MutableLiveValue("");
  public String tempName;
  public boolean useTempName;
  public UserType role;
  public String studentName;
  public String teacherName;

  public final MutableLiveValue getTextState() {
    return this.textState;
  }

  public final void setUseTempName(boolean useTempName) {
    this.useTempName = useTempName;
  }

  public final void setStudentName(String studentName) {
    this.studentName = studentName;
  }

  public final void setTeacherName(String teacherName) {
    this.teacherName = teacherName;
  }

  public final void setRole(UserType role) {
    this.role = role;
  }

  public final void updateText() {
    String text;
    // The temporary name wins over any role whenever useTempName is set.
    if (this.useTempName) {
      text = this.tempName;
    } else {
      // STUDENT shows studentName. Every other role, including the INVALID default, shows
      // teacherName. A null role throws NullPointerException at this switch.
      switch (this.role) {
        case STUDENT:
          text = this.studentName;
          break;
        default:
          text = this.teacherName;
      }
    }

    this.textState.updateValue(text);
  }

  public ClassroomTitle() {
    this.tempName = App.Companion.getContext().getResources().getString(R.string.temp_classroom);
    this.role = UserType.INVALID;
    this.studentName = "";
    this.teacherName = "";
  }
}
