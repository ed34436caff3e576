-- The database and the user that the tests' database.json names.
CREATE DATABASE IF NOT EXISTS currencyapi_test;
CREATE USER IF NOT EXISTS 'currencyapi'@'%' IDENTIFIED BY 'currencyapi';
GRANT ALL ON currencyapi_test.* TO 'currencyapi'@'%';
