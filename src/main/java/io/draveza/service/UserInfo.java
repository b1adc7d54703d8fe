package io.draveza.service;

/**
 * User information sent with each session ("u"). -1 (or an empty user id) means unset and is left
 * out of the JSON; SessionState turns invalid ages and genders into -1.
 */
public class UserInfo
{
	private String userId;
	private int gender;
	private int age;
	private int userType;

	/**
	 * @param userId the app's id of the user, or null
	 * @param gender 1 or 2, -1 when unknown
	 * @param age age in years, -1 when unknown
	 * @param userType the app's user type, -1 when unknown
	 */
	public UserInfo(String userId, int gender, int age, int userType)
	{
		this.userId = userId;
		this.gender = gender;
		this.age = age;
		this.userType = userType;
	}

	public String getUserId()
	{
		return userId;
	}

	public int getGender()
	{
		return gender;
	}

	public void setGender(int gender)
	{
		this.gender = gender;
	}

	public int getAge()
	{
		return age;
	}

	public void setAge(int age)
	{
		this.age = age;
	}

	public int getUserType()
	{
		return userType;
	}
}
